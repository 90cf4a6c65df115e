package com.google.sgom2;

/**
 * Base class that keeps the source it was created from.
 */
public abstract class SourcedEvent extends EventBase {
    public final EventSource source;

    /**
     * Stores the source as given, with no null check.
     */
    public SourcedEvent(EventSource source) {
        this.source = source;
    }
}
