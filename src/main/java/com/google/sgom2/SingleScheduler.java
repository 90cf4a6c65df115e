/*
 * Runs work on one ScheduledExecutorService held in an AtomicReference. Direct tasks go straight
 * to it, while each worker tracks its tasks in a DisposableBag so that disposing the worker
 * cancels them together. Every runnable first passes through SchedulerHooks.wrapRunnable. A
 * RejectedExecutionException is reported to SchedulerHooks.onError and answered with
 * DisposedDisposable.INSTANCE instead of being thrown.
 */
package com.google.sgom2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler that uses a single thread for scheduling.
 */
public final class SingleScheduler extends Scheduler {
    public final AtomicReference<ScheduledExecutorService> executor;
    public static final NamedThreadFactory singleScheduler;

    public static final ScheduledExecutorService disposedExecutor;

    static {
        disposedExecutor = Executors.newScheduledThreadPool(0);
        disposedExecutor.shutdown();

        // The priority comes from the "rx2.single-priority" system property, default 5, clamped to
        // 1..10. For example, 15 becomes 10 and 0 becomes 1.
        singleScheduler = new NamedThreadFactory(
                "RxSingleScheduler",
                Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue())),
                true
        );
    }

    public SingleScheduler() {
        this(singleScheduler);
    }

    public SingleScheduler(ThreadFactory threadFactory) {
        executor = new AtomicReference<>();
        // The executor is created once per scheduler, and all workers and direct tasks share it.
        executor.lazySet(createExecutor(threadFactory));
    }

    public static ScheduledExecutorService createExecutor(ThreadFactory threadFactory) {
        return ExecutorFactory.newScheduledExecutor(threadFactory);
    }

    @Override
    public Scheduler.Worker createWorker() {
        // Every worker wraps the same executor, but disposing a worker cancels only the tasks in
        // its own bag.
        return new SingleWorker(executor.get());
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        FutureRunnableTask task = new FutureRunnableTask(SchedulerHooks.wrapRunnable(run));
        try {
            // A delay of zero or less submits at once, otherwise the task is scheduled after the
            // delay. The future is attached afterwards so the returned task can reach it.
            Future<?> f = delay <= 0 ? executor.get().submit(task) : executor.get().schedule(task, delay, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            SchedulerHooks.onError(ex);
            return DisposedDisposable.INSTANCE;
        }
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = SchedulerHooks.wrapRunnable(run);
        // scheduleAtFixedRate rejects a non-positive period with IllegalArgumentException. This
        // branch therefore gives the run and the executor to PeriodicWrapper and starts it once,
        // at once or after initialDelay.
        if (period <= 0L) {
            ScheduledExecutorService exec = executor.get();
            PeriodicWrapper periodicWrapper = new PeriodicWrapper(decoratedRun, exec);
            try {
                Future<?> f = initialDelay <= 0 ? exec.submit(periodicWrapper) : exec.schedule(periodicWrapper, initialDelay, unit);
                periodicWrapper.setFuture(f);
                return periodicWrapper;
            } catch (RejectedExecutionException ex) {
                SchedulerHooks.onError(ex);
                return DisposedDisposable.INSTANCE;
            }
        }

        TrackingRunnable task = new TrackingRunnable(decoratedRun);
        try {
            // Repeats at a fixed rate, and the returned TrackingRunnable holds the resulting
            // future.
            Future<?> f = executor.get().scheduleAtFixedRate(task, initialDelay, period, unit);
            task.setFuture(f);
            return task;
        } catch (RejectedExecutionException ex) {
            SchedulerHooks.onError(ex);
            return DisposedDisposable.INSTANCE;
        }
    }

    public static final class SingleWorker extends Worker {
        public final ScheduledExecutorService executor;
        public final DisposableBag tasks;
        /**
         * Volatile, so a dispose on one thread is seen by schedule on another.
         */
        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService executor) {
            this.executor = executor;
            this.tasks = new DisposableBag();
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // After disposal, new work is refused without touching the executor.
            if (disposed) {
                return DisposedDisposable.INSTANCE;
            }

            run = SchedulerHooks.wrapRunnable(run);

            // The task joins the bag before submission, so worker disposal can reach it even
            // before its future is set.
            ScheduledRunnable task = new ScheduledRunnable(run, tasks);
            tasks.add(task);

            try {
                // The cast selects the Callable overloads of submit and schedule.
                Future<?> f = delay <= 0 ? executor.submit((Callable<Object>)task) : executor.schedule((Callable<Object>)task, delay, unit);
                task.setFuture(f);
                return task;
            } catch (RejectedExecutionException ex) {
                // On rejection the whole worker is disposed, which also cancels its other pending
                // tasks.
                dispose();
                SchedulerHooks.onError(ex);
                return DisposedDisposable.INSTANCE;
            }
        }

        @Override
        public void dispose() {
            // Once the flag is set, later calls do nothing.
            if (!disposed) {
                disposed = true;
                tasks.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
