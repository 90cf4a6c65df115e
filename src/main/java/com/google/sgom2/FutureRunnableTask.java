/*
 * Runs a Runnable inside call and keeps AbstractRunnableTask's runner and state up to date.
 */
package com.google.sgom2;

import java.util.concurrent.Callable;

/** Adapts a {@code Runnable} as a {@code Callable}. */
public final class FutureRunnableTask extends AbstractRunnableTask implements Callable<Void> {
    public FutureRunnableTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public Void call() throws Exception {
        // The runner is cleared and the task marked FINISHED in finally, even if run throws; the
        // exception still propagates.
        this.runner = Thread.currentThread();

        try {
            this.runnable.run();
        } finally {
            this.lazySet(AbstractRunnableTask.FINISHED);
            this.runner = null;
        }

        return null;
    }
}
