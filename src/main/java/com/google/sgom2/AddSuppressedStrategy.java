/*
 * Attaches one throwable to another as suppressed. It first rejects null for either argument, then
 * delegates to Throwable.addSuppressed.
 */
package com.google.sgom2;

public class AddSuppressedStrategy extends SuppressedExceptions {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cause, "cause");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        cause.addSuppressed(exception);
    }
}
