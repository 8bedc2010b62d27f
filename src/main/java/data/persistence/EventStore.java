/*
 * Contract for a closeable store that saves and loads events per transport context, records
 * delivery success or failure, deletes events and runs clean-up.
 */
package data.persistence;

import java.io.Closeable;

public interface EventStore extends Closeable {
    void recordFailure(long value, I4.j transportContext);

    long saveTransportContext(I4.r_2 transportContext);

    boolean hasPendingEvents(I4.j transportContext);

    PersistedEventRecord persist(I4.j transportContext, I4.n_2 event);

    Iterable<I4.r_2> loadTransportContexts();

    int cleanUp();

    void deleteEvents(Iterable<PersistedEvent> events);

    Iterable loadEvents(I4.j transportContext);

    void recordSuccess(Iterable<PersistedEvent> events);
}
