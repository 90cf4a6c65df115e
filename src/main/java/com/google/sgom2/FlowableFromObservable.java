/*
 * Adapts an Observable into a Flowable by wrapping each Subscriber in ObserverSubscriber and
 * subscribing that to the upstream Observable. The adapter passes every signal through unchanged.
 * Once the upstream Disposable arrives, it hands itself to the Subscriber as its Subscription and
 * turns cancel into dispose. Request amounts are not tracked, so items arrive at whatever pace the
 * Observable pushes them.
 */
package com.google.sgom2;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableFromObservable<T> extends Flowable<T> {
    //上游 Event Observable
    public final Observable<T> upstream;

    public FlowableFromObservable(Observable<T> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        //Observer Adapter to a Subscriber, and next subscribe to  upstream Observable
        upstream.subscribe(new ObserverSubscriber<T>(s));
    }

    public static final class ObserverSubscriber<T> implements Observer<T>, Subscription {
        //下游
        public final Subscriber<? super T> downstream;

        //disposable from upstream
        public Disposable disposable;

        public ObserverSubscriber(Subscriber<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The Disposable must be stored before downstream.onSubscribe runs, because the
            // Subscriber may call cancel from inside that call and cancel dereferences disposable.
            this.disposable = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void cancel() {
            //允许下游取消上游
            disposable.dispose();
        }

        @Override
        public void request(long n) {
            //Ignore，因为上游是一个观察者，只管上游推数据而不许request
        }
    }
}
