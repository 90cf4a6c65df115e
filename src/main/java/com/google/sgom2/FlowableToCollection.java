/*
 * Gathers every item of a source stream into one collection and emits that collection once, when
 * the source completes. subscribeActual obtains a fresh collection for each subscriber and
 * attaches a ToCollectionSubscriber. That subscriber adds each item, drops the collection on
 * error, and hands it to complete on success.
 */
package com.google.sgom2;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class FlowableToCollection<T, U extends Collection<? super T>> extends UpstreamFlowable<T, U> {
   public final Callable<U> collectionSupplier;

   public FlowableToCollection(FlowableStream<T> source, Callable<U> collectionSupplier) {
      super(source);
      this.collectionSupplier = collectionSupplier;
   }

   @Override
   public void subscribeActual(StreamSubscriber<? super U> subscriber) {
      U collection;
      try {
         Object supplied = this.collectionSupplier.call();
         ObjectChecks.requireNonNull(supplied, "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
         collection = (U) supplied;
      } catch (Throwable error) {
         FatalErrors.throwIfFatal(error);
         EmptyStreamSubscription.error(error, subscriber);
         return;
      }

      this.source.subscribeInternal(new FlowableToCollection.ToCollectionSubscriber<>(subscriber, collection));
   }

   public static final class ToCollectionSubscriber<T, U extends Collection<? super T>> extends DeferredValueSubscription<U> implements FlowableStreamSubscriber<T>, StreamSubscription {
      public StreamSubscription upstream;

      public ToCollectionSubscriber(StreamSubscriber<? super U> actual, U collection) {
         super(actual);
         this.value = collection;
      }

      @Override
      public void onSubscribe(StreamSubscription subscription) {
         if (SubscriptionChecks.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            this.downstream.onSubscribe(this);
            // Requests all items at once, since the collection can only be emitted after the last
            // item.
            subscription.request(Long.MAX_VALUE);
         }

      }

      @Override
      public void onNext(T item) {
         // The value is null after an error, so items that arrive late are ignored.
         Collection collection = (Collection)this.value;
         if (collection != null) {
            collection.add(item);
         }

      }

      @Override
      public void onError(Throwable error) {
         this.value = null;
         this.downstream.onError(error);
      }

      @Override
      public void onComplete() {
         this.complete(this.value);
      }

      @Override
      public void cancel() {
         super.cancel();
         // Cancels the deferred value and also stops the upstream from producing more items.
         this.upstream.cancel();
      }
   }
}
