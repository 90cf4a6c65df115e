/*
 * Computes a value on first access and caches it, using double-checked locking. A volatile field
 * holds either the UNINITIALIZED_VALUE sentinel or the result. Callers may pass a shared lock
 * object; otherwise the instance locks on itself.
 */
package com.google.sgom2;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy<T> extends Object implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public volatile Object _value;
    public final Object lock;

    @Override
    public T getValue() {
        Object v1 = this._value;
        // Fast path: once the value is set, reads return without locking.
        if (v1 != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) v1;
        }
        synchronized (this.lock) {
            // Re-read under the lock, since another thread may have set the value between the
            // first check and taking the lock.
            Object v2 = this._value;
            T typedValue;
            if (v2 == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> function0 = this.initializer;
                Intrinsics.checkNotNull(function0);
                v2 = typedValue = function0.invoke();
                this._value = v2;
                // Dropping the initializer after use releases whatever it captured.
                this.initializer = null;
            }
            return (T) v2;
        }
    }

    public boolean isInitialized() {
        return this._value != UNINITIALIZED_VALUE.INSTANCE;
    }

    public java.lang.String toString() {
        // Does not force initialization: a value that has never been read prints the fixed
        // placeholder.
        return isInitialized() ? java.lang.String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public SynchronizedLazy(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = lock != null ? lock : this;
    }

    /**
     * Default-argument constructor: bit 2 of the mask replaces lock with null, which then falls
     * back to this.
     */
    public SynchronizedLazy(Function0 function0, Object lock, int mask, DefaultConstructorMarker defConstMarker) {
        this(function0, ((mask & 2) != 0 ? null : lock));
    }
}
