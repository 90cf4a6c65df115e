package com.google.sgom2

import kotlin.coroutines.CoroutineContext

/**
 * Returned when the context holds no ThreadContextElement, so restoring can return early without
 * folding.
 */
internal val ZERO = Symbol("ZERO")

internal val countAll: (Any?, CoroutineContext.Element) -> Any? = CountAccumulator
internal val findOne: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = ElementFinder
internal val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState = StateUpdater
internal val restoreState: (ThreadState, CoroutineContext.Element) -> ThreadState = StateRestorer

/**
 * The result is 0, the one ThreadContextElement found, or an Int count above 1.
 */
internal fun threadContextSize(context: CoroutineContext): Any =
        context.fold(0, countAll)!!

internal fun updateThreadContextState(context: CoroutineContext, countOrElement: Any?): Any? {
    // A null argument means the count has to be worked out again from the context.
    val c = countOrElement ?: threadContextSize(context)
    return when {
        // no elements!
        c == 0 -> ZERO
        // several elements: collect the state of each one
        c is Int ->
            context.fold(ThreadState(context, c), updateState)
        // a single element: update it directly
        else -> (c as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}

internal fun restoreThreadContextState(context: CoroutineContext, oldState: Any?) {
    if (oldState == ZERO) return
    if (oldState is ThreadState) {
        oldState.clear()
        // restore every element from the collected states
        context.fold(oldState, restoreState)
    } else {
        @Suppress("UNCHECKED_CAST")
        // a single element: find it in the context
        val element = context.fold(null, findOne) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}
