/*
 * Collects errors for RxJava code: addThrowable merges each error into the held value, and
 * terminate swaps in the terminal marker and returns the previous value.
 */
package com.google.sgom2;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicThrowable extends AtomicReference<Throwable> {
    public boolean addThrowable(Throwable throwable) {
        return io.reactivex.internal.util.ExceptionHelper.addThrowable(this, throwable);
    }

    public Throwable terminate() {
        return io.reactivex.internal.util.ExceptionHelper.terminate(this);
    }
}
