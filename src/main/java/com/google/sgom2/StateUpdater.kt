/*
 * A fold step that passes each ThreadContextElement's updateThreadContext result to state.setValue
 * and returns the same state for the next element.
 */
package com.google.sgom2

import kotlin.coroutines.CoroutineContext

internal object StateUpdater : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            state.setValue(element.updateThreadContext(state.context))
        }
        return state
    }
}
