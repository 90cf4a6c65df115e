/*
 * A fold step over a CoroutineContext that calls restoreThreadContext on each ThreadContextElement
 * with state.context and state.value, and returns the same state.
 */
package com.google.sgom2

import kotlin.coroutines.CoroutineContext

internal object StateRestorer : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            (element as ThreadContextElement<Any?>).restoreThreadContext(state.context, state.value)
        }
        return state
    }
}
