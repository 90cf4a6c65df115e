/*
 * Supplies executors: each call wraps a new single-thread pool in a ThreadExecutor.
 */
package com.google.sgom2;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class ExecutorFactory {
    public static Executor createExecutor() {
        return new ThreadExecutor(Executors.newSingleThreadExecutor());
    }
}
