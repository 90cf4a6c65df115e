/*
 * Defines an immutable context of keyed elements that can be folded, looked up and trimmed by key,
 * where a single element is its own one-entry context.
 */
package com.google.sgom2

interface CoroutineContext {
    interface CoroutineContextElement : CoroutineContext {
        val key: CoroutineContextKey<*>

        /**
         * A single element folds by applying the operation once, to itself.
         */
        override fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R =
            operation(initial, this)

        /**
         * Keys are compared with equals, so a lookup with any other key returns null.
         */
        override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? {
            return if (this.key == key) this as E else null
        }

        /**
         * Removing this element's own key leaves EmptyContext; any other key leaves the element
         * unchanged.
         */
        override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
            return if (this.key == key) EmptyContext else this
        }
    }

    interface CoroutineContextKey<E : CoroutineContextElement>

    fun <R> fold(initial: R, operation: (R, CoroutineContextElement) -> R): R

    operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E?

    fun minusKey(key: CoroutineContextKey<*>): CoroutineContext

    // Adds each element of the context, moving any interceptor to the end of the result
    fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this else context.fold(
            this
        ) { acc: CoroutineContext, element: CoroutineContextElement ->
            val removed = acc.minusKey(element.key)
            // Removing the element's key first means an element with the same key is replaced, not
            // duplicated. If nothing else remains, the element alone is the result.
            if (removed === EmptyContext) element else {
                val interceptor =
                    removed[ContinuationInterceptor.Companion.key]
                if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed
                        .minusKey(ContinuationInterceptor.Companion.key)
                    if (left === EmptyContext) CombinedContext(
                        element,
                        interceptor
                    ) else CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
}
