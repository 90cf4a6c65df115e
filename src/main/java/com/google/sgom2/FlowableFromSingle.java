/*
 * Adapts a SingleSource into a Flowable that emits at most one value and then completes, or fails.
 * SingleSubscriber extends DeferredScalarSubscription, so complete holds the success value until
 * the Subscriber has requested it. Errors go straight through, and cancel also disposes the
 * upstream Single.
 */
package com.google.sgom2;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;

import org.reactivestreams.Subscriber;

/**
 * Wraps a SingleSource into a Flowable.
 * @param <T> the value type
 */
public final class FlowableFromSingle<T> extends Flowable<T> {
    public final SingleSource<? extends T> upstream;

    public FlowableFromSingle(SingleSource<? extends T> source) {
        this.upstream = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        upstream.subscribe(new SingleSubscriber<T>(s));
    }

    public static final class SingleSubscriber<T> extends DeferredScalarSubscription<T> implements SingleObserver<T> {
        /**
         * The upstream disposable
         */
        //上游的disposable
        public Disposable upstream;

        public SingleSubscriber(Subscriber<? super T> actual) {
            super(actual);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate accepts d only when no Disposable is stored yet. On a
            // repeated onSubscribe it disposes the new one and reports a protocol error instead of
            // replacing the first.
            if (DisposableHelper.validate(this.upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
            complete(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void cancel() {
            // super.cancel marks the scalar slot cancelled, so a later onSuccess emits nothing.
            // Disposing upstream then stops the Single itself. The downstream only receives this
            // object inside onSubscribe, so upstream is already set by the time cancel can run.
            super.cancel();
            upstream.dispose();
        }
    }
}
