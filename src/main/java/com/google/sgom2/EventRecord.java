package com.google.sgom2;

/**
 * Read-only view of a stored event. create always builds a PersistedEvent from the three values
 * given.
 */
public abstract class EventRecord {

    /** Returns the id of the event. */
    public abstract long getId();

    /** Returns the {@link TransportContext} of the event. */
    public abstract TransportContext getTransportContext();

    /** Returns the payload of the event. */
    public abstract AppSettings getPayload();

    /** Create an Event record object from the given elements. */
    public static EventRecord create(
            long id, TransportContext transportContext, AppSettings eventInternal) {
        return new PersistedEvent(id, transportContext, eventInternal);
    }
}
