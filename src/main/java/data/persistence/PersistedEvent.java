/*
 * Abstract view of a stored event: its row id, its transport context and the event itself.
 */
package data.persistence;

public abstract class PersistedEvent {
    public abstract I4.n_2 getEvent();

    public abstract long getId();

    public abstract I4.r_2 getTransportContext();
}
