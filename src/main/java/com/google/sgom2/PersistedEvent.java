/*
 * Immutable value that pairs a numeric id with a transport context and an event payload, and
 * refuses a null context or payload at construction. Equality and hashing use all three fields.
 * equals accepts any EventRecord and compares through its getters.
 */
package com.google.sgom2;

public final class PersistedEvent extends EventRecord {
    public final long id;
    public final TransportContext transportContext;
    public final AppSettings event;

    public PersistedEvent(long id, TransportContext transportContext, AppSettings event) {
        this.id = id;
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
    public long getId() {
        return id;
    }

    @Override
    public TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public AppSettings getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", event=" + event + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any EventRecord subclass whose getters return equal values compares equal, not only a
        // PersistedEvent.
        if (o instanceof EventRecord) {
            EventRecord that = (EventRecord) o;
            return id == that.getId()
                    && transportContext.equals(that.getTransportContext())
                    && event.equals(that.getEvent());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1 and is multiplied by 1000003 after each field is folded in. The
        // long id becomes an int by XOR of its high and low 32 bits, so id 1 and id 2^32 both fold
        // to 1.
        int h = 1;
        h *= 1000003;
        h = (h ^ (int) (id ^ (id >>> 32))) * 1000003;
        h = (h ^ transportContext.hashCode()) * 1000003;
        return h ^ event.hashCode();
    }
}
