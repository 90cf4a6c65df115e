package com.google.sgom2;

/**
 * Base class that keeps the source it was created from.
 */
public abstract class SourcedEvent extends io.reactivex.Observable {
    public final io.reactivex.ObservableSource source;

    /**
     * Stores the source as given, with no null check.
     */
    public SourcedEvent(io.reactivex.ObservableSource source) {
        this.source = source;
    }
}
