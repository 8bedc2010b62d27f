/*
 * An immutable value holding the event store's limits: total storage size, load batch size, the
 * critical-section wait, per-row blob size and the clean-up age. Equality and hashing cover all
 * five fields, so two configs with the same values are interchangeable.
 */
package data.persistence;

public final class EventStoreConfig {
    /**
     * The constructor takes maxBlobByteSizePerRow before eventCleanUpAge, so this gives 10485760
     * bytes of storage, batches of 200, a 10000 ms wait, 81920 bytes per row and a clean-up age of
     * 604800000 ms, which is seven days.
     */
    public static final EventStoreConfig DEFAULT =
            new EventStoreConfig(10485760L, 200, 10000, 81920, 604800000L);

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
            int maxBlobByteSizePerRow, long eventCleanUpAge) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    public final int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    public final long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    public final int getLoadBatchSize() {
        return loadBatchSize;
    }

    public final int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    public final long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity returns true at once; otherwise any EventStoreConfig with equal values in all
        // five fields counts as equal.
        if (o != this) {
            if (o instanceof EventStoreConfig) {
                EventStoreConfig other = (EventStoreConfig) o;
                if (maxStorageSizeInBytes == other.getMaxStorageSizeInBytes()
                        && loadBatchSize == other.getLoadBatchSize()
                        && criticalSectionEnterTimeoutMs == other.getCriticalSectionEnterTimeoutMs()
                        && eventCleanUpAge == other.getEventCleanUpAge()
                        && maxBlobByteSizePerRow == other.getMaxBlobByteSizePerRow()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long maxStorage = maxStorageSizeInBytes;
        // Starts from 0xf4243, which is 1000003, then XORs in each field and multiplies by 1000003
        // in the order storage size, batch size and timeout. Each long is folded to an int by
        // XOR-ing its high and low halves.
        int hash = ((((int) (maxStorage ^ maxStorage >>> 32) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003
                ^ criticalSectionEnterTimeoutMs) * 1000003;
        long cleanUpAge = this.eventCleanUpAge;
        // Clean-up age goes in before blob size, the same order equals checks them, so equal
        // configs always hash alike.
        return (hash ^ (int) (cleanUpAge >>> 32 ^ cleanUpAge)) * 1000003 ^ maxBlobByteSizePerRow;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes)
                .append(", loadBatchSize=").append(loadBatchSize).append(", criticalSectionEnterTimeoutMs=")
                .append(criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(eventCleanUpAge)
                .append(", maxBlobByteSizePerRow=");
        return A7.f_2.d(maxBlobByteSizePerRow, "}", builder);
    }
}
