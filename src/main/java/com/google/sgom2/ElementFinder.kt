/*
 * A fold step that returns the first ThreadContextElement met in a CoroutineContext. Once one is
 * found, later elements leave it unchanged, and a context without one gives null.
 */
package com.google.sgom2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ElementFinder : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {

    override fun invoke(found: ThreadContextElement<*>?, element: CoroutineContext.Element): ThreadContextElement<*>? {
        // do NOT overwrite the first suitable element
        if (found != null) return found
        return element as? ThreadContextElement<*>
    }
}
