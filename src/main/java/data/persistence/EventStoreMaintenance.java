/*
 * Hooks to reset and read metrics and to count dropped events by reason.
 */
package data.persistence;

public interface EventStoreMaintenance {
    void resetMetrics();

    L4.a_2 getMetricsSink();

    void recordDroppedEvents(long count, L4.c_2.a_2 reason, String transportName);
}
