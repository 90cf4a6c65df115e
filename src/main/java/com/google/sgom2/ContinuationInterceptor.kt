/*
 * Declares the context element that can wrap a continuation; releaseInterceptedContinuation is a
 * no-op unless an implementation overrides it. Its lookup and removal accept either the plain
 * companion key or a keyed key.
 */
package com.google.sgom2

import com.google.sgom2.CoroutineContext.CoroutineContextElement
import com.google.sgom2.CoroutineContext.CoroutineContextKey

interface ContinuationInterceptor : CoroutineContextElement {
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    fun releaseInterceptedContinuation(continuation: Continuation<*>) {
    }

    /**
     * A keyed key returns this element only when isSubKey accepts this element's key and tryCast
     * yields a value. Any other key must be the companion key itself, compared by identity.
     */
    override operator fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? =
        if (key is KeyedContextKey<*>) {
            if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        } else {
            if (ContinuationInterceptor.key === key) this as E else null
        }

    /**
     * Removal mirrors get: the result is EmptyContext exactly when get would find this element,
     * and this element unchanged otherwise.
     */
    override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext =
        if (key is KeyedContextKey<*>) {
            if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyContext else this
        } else {
            if (ContinuationInterceptor.key === key) EmptyContext else this
        }

    object ContinuationInterceptorKey : CoroutineContextKey<ContinuationInterceptor>

    companion object {
        val key = ContinuationInterceptorKey
    }
}
