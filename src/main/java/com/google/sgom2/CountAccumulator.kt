package com.google.sgom2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object CountAccumulator : (Any?, CoroutineContext.Element) -> Any? {

    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        // Other elements leave the running result as it was.
        if (element !is ThreadContextElement<*>) return countOrElement
        // 0 -> none found yet, an element -> exactly one found, an Int > 1 -> that many found
        val inCount = countOrElement as? Int ?: 1
        // A second match turns the stored element into 2, because a non-Int counts as 1.
        return if (inCount == 0) element else inCount + 1
    }
}
