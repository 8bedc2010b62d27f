/*
 * The concrete, immutable stored-event value. It pairs a row id with a transport context and an
 * event, both of which must be non-null. Equality accepts any PersistedEvent with the same three
 * values, and hashing uses the same mixing scheme as EventStoreConfig.
 */
package data.persistence;

public final class PersistedEventRecord extends PersistedEvent {
    public final long id;
    public final I4.r_2 transportContext;
    public final I4.n_2 event;

    public PersistedEventRecord(long id, I4.r_2 transportContext, I4.n_2 event) {
        this.id = id;
        // A null context or event fails here with a NullPointerException naming the field, so the
        // getters never return null.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public final I4.n_2 getEvent() {
        return event;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final I4.r_2 getTransportContext() {
        return transportContext;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            // Compares through the getters, so another PersistedEvent subclass with equal values
            // also counts as equal.
            if (o instanceof PersistedEvent) {
                PersistedEvent other = (PersistedEvent) o;
                if (id == other.getId() && transportContext.equals(other.getTransportContext())
                        && event.equals(other.getEvent())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        // The id's high and low halves are XOR-ed, then the context hash and the event hash are
        // mixed in with multiplier 1000003, matching the fields equals compares.
        return (((int) (id >>> 32 ^ id) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003 ^ event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }
}
