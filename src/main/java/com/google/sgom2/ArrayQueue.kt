/*
 * A FIFO queue of non-null items in a circular array whose size stays a power of two, so indexes
 * wrap by masking. It doubles as soon as tail meets head, so head == tail always means empty.
 */
package com.google.sgom2

internal class ArrayQueue<T : Any> {
    private var elements = arrayOfNulls<Any>(16)
    private var head = 0
    private var tail = 0

    val isEmpty: Boolean get() = head == tail

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        if (tail == head) grow()
    }

    fun removeFirstOrNull(): T? {
        val head = head
        if (head == tail) return null
        val elements = elements
        val element = elements[head]
        elements[head] = null
        this.head = (head + 1) and (elements.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }

    private fun grow() {
        val capacity = elements.size
        val newElements = arrayOfNulls<Any>(capacity shl 1)
        // Example: with size 16 and head 5, slots 5–15 move to 0–10 and slots 0–4 move to 11–15,
        // and then tail is 16.
        val numberElements = capacity - head
        elements.copyInto(newElements, 0, head, capacity)
        elements.copyInto(newElements, numberElements, 0, head)
        head = 0
        tail = capacity
        elements = newElements
    }
}
