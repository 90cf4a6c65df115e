package com.google.sgom2;

/**
 * A {@link Provider} implementation that memoizes the result of another {@link Provider} using
 * thread-safe double-check locking.
 *
 */
public final class DoubleCheck implements Provider {
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider delegate;
    /**
     * A sentinel, not null, marks the empty state, so a delegate that returns null is still
     * memoized and never called twice.
     */
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        // Fast path is a single volatile read; the lock is taken only while no value is stored
        // yet.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have stored a value while
                // this one waited.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // If delegate.get() re-entered this provider and stored a value, instance is
                    // no longer UNINITIALIZED and a differing result throws.
                    instance = assertNotRecursive(instance, result);

                    // Null out the reference to the provider. We are never going to need it again, so we
                    // can make it eligible for GC.
                    delegate = null;
                }
            }
        }
        return result;
    }

    /**
     * Returns a {@link DoubleCheck} wrapping the given provider, or the provider itself if it
     * already is one.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        Preconditions.checkNotNull(delegate);
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck(delegate);
    }


    /**
     * A recursive call that returned the very same object passes; only a different object throws.
     */
    public static Object assertNotRecursive(Object memoizedInstance, Object newInstance) {
        if (memoizedInstance != UNINITIALIZED && memoizedInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + memoizedInstance
                            + " & "
                            + newInstance
                            + ". This is likely "
                            + "due to a circular dependency.");
        }
        return newInstance;
    }
}
