/*
 * Adapts an EventStore to Guard.Callable2: execute() returns delegate.runGuardedOperation(), and
 * create() is a static factory for it.
 */
package com.google.sgom2;

public final class ProxyExecutable implements Guard.Callable2 {
    public final EventStore delegate;

    public ProxyExecutable(EventStore delegate) {
        this.delegate = delegate;
    }

    public static Guard.Callable2 create(EventStore delegate) {
        return new ProxyExecutable(delegate);
    }

    @Override
    public Object execute() {
        return delegate.runGuardedOperation();
    }
}
