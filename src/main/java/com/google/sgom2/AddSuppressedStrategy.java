package com.google.sgom2;

public class AddSuppressedStrategy extends SuppressedExceptions {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.requireNotNull(cause, "cause");
        Intrinsics.requireNotNull(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when cause and exception are the
        // same object.
        cause.addSuppressed(exception);
    }
}
