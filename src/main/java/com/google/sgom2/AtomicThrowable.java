package com.google.sgom2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Error holder whose add and terminate both go through ExceptionHelper on this reference.
 */
public final class AtomicThrowable extends AtomicReference<Throwable> {
    public boolean addThrowable(Throwable throwable) {
        return ExceptionHelper.addThrowable(this, throwable);
    }

    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }
}
