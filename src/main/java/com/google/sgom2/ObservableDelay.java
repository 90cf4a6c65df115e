/*
 * Shifts each event of a source stream forward in time by a fixed delay, on a worker from the
 * given scheduler. subscribeActual creates one worker per subscription and passes it to a
 * DelayObserver. The DelayObserver schedules every item, the completion and the error as separate
 * tasks. Terminal tasks dispose the worker after signalling, which also cancels any tasks still
 * waiting. delayError chooses whether an error waits like the items or is sent at once.
 */
package com.google.sgom2;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.observers.SerializedObserver;

public final class ObservableDelay<T> extends SourcedEvent {
   public final long delay;
   public final TimeUnit unit;
   public final Scheduler scheduler;
   public final boolean delayError;

   public ObservableDelay(ObservableSource<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
      super(source);
      this.delay = delay;
      this.unit = unit;
      this.scheduler = scheduler;
      this.delayError = delayError;
   }

   @Override
   public void subscribeActual(Observer t) {
      Object observer;
      if (this.delayError) {
         observer = t;
      } else {
         observer = new SerializedObserver(t);
      }

      Scheduler.Worker worker = this.scheduler.createWorker();
      this.source.subscribe(new ObservableDelay.DelayObserver((Observer)observer, this.delay, this.unit, worker, this.delayError));
   }

   public static final class DelayObserver<T> implements Observer<T>, Disposable {
      public final Observer<? super T> downstream;
      public final long delay;
      public final TimeUnit unit;
      public final boolean delayError;
      public final Scheduler.Worker worker;
      public Disposable upstream;

      public DelayObserver(Observer<? super T> actual, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
         this.downstream = actual;
         this.delay = delay;
         this.unit = unit;
         this.worker = worker;
         this.delayError = delayError;
      }

      @Override
      public void onSubscribe(Disposable disposable) {
         if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
         }

      }

      @Override
      public void onNext(T item) {
         // Each item gets its own task with the full delay, so items keep their relative spacing.
         this.worker.schedule(new ObservableDelay.DelayObserver.OnNextTask(item), this.delay, this.unit);
      }

      @Override
      public void onError(Throwable error) {
         // Example with a 1 second delay, an item at 0 s and an error at 0.5 s. Without
         // delayError, the error is delivered at 0.5 s and the worker is disposed, so the item due
         // at 1 s is dropped. With delayError, the item arrives at 1 s and the error at 1.5 s.
         long errorDelay;
         if (this.delayError) {
            errorDelay = this.delay;
         } else {
            errorDelay = 0L;
         }

         this.worker.schedule(new ObservableDelay.DelayObserver.OnErrorTask(error), errorDelay, this.unit);
      }

      @Override
      public void onComplete() {
         // Completion always waits the full delay, so it follows the items scheduled before it.
         this.worker.schedule(new ObservableDelay.DelayObserver.OnCompleteTask(), this.delay, this.unit);
      }

      @Override
      public void dispose() {
         // Disposing stops the source and cancels any scheduled tasks that have not yet run.
         this.upstream.dispose();
         this.worker.dispose();
      }

      @Override
      public boolean isDisposed() {
         // Reports only the worker's state, and the terminal tasks also dispose that worker.
         return this.worker.isDisposed();
      }

      public final class OnCompleteTask implements Runnable {
         @Override
         public void run() {
            try {
               DelayObserver.this.downstream.onComplete();
            } finally {
               // Disposed in finally, so the worker is released even if the downstream throws.
               DelayObserver.this.worker.dispose();
            }

         }
      }

      public final class OnErrorTask implements Runnable {
         public final Throwable error;

         public OnErrorTask(Throwable error) {
            this.error = error;
         }

         @Override
         public void run() {
            try {
               DelayObserver.this.downstream.onError(this.error);
            } finally {
               DelayObserver.this.worker.dispose();
            }

         }
      }

      public final class OnNextTask implements Runnable {
         public final T value;

         public OnNextTask(T value) {
            this.value = value;
         }

         @Override
         public void run() {
            DelayObserver.this.downstream.onNext(this.value);
         }
      }
   }
}
