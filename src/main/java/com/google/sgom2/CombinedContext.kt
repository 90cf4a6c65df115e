/*
 * Stores a coroutine context as a left-nested chain in which each node adds one element to
 * everything on its left. get and size walk the chain in loops, while fold recurses to the
 * innermost left first, so elements are visited oldest first. minusKey rebuilds only the nodes
 * above the removed element. Equality ignores order: two chains are equal when they have the same
 * size and every element of one is found by key in the other.
 */
package com.google.sgom2

import java.io.Serializable

/**
 * A context made of a [left] context and one [element]. A context of three or more elements
 * nests further [CombinedContext] instances on its [left] side.
 */
internal class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    /**
     * Checks this node's element before its left side, so when a key occurs twice the outermost
     * element is returned.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var combiContext = this

        while (true) {
            val result = combiContext.element[key]
            if (result != null)
                return result

            var latestContext = combiContext.left
            if (latestContext is CombinedContext)
                combiContext = latestContext
            else
                return latestContext[key]
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Returns this same instance when the key is absent, so callers can detect no change by
     * identity; if removal empties the left side, only the bare element remains.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    /**
     * Counts each node plus the innermost non-combined left as one element, e.g.
     * Combined(Combined(a, b), c) returns 3.
     */
    fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    fun containsElement(element: CoroutineContext.Element): Boolean = get(element.key) == element

    fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!containsElement(cur.element)) return false
            val next = cur.left
            // The innermost left side is checked as the last element of the chain.
            if (next is CombinedContext) cur = next else return containsElement(next as CoroutineContext.Element)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || (other is CombinedContext && other.size() == size() && other.containsAll(this))

    // Linear in left chain
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
