/*
 * Holds two iterator helpers: an element-by-element equality test that consumes both iterators,
 * and a one-shot read-only iterator over a single captured value.
 */
package com.google.sgom2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IteratorUtils {
    public static boolean iteratorsEqual(Iterator<?> iterator1, Iterator<?> iterator2) {
        while (iterator1.hasNext()) {
            if (!iterator2.hasNext()) {
                return false;
            }
            Object first = iterator1.next();
            Object second = iterator2.next();
            // Each pair is compared through ObjectUtils.areEqual, not Object.equals directly.
            if (!ObjectUtils.areEqual(first, second)) {
                return false;
            }
        }
        // Reached once iterator1 is exhausted, so [a, b] against [a, b, c] is false here because
        // iterator2 still has c.
        return !iterator2.hasNext();
    }

    public static <T> ReadOnlyIterator<T> singletonIterator(final T value) {
        return new ReadOnlyIterator<T>() {
            // Set by the first next(); after that hasNext() is false and next() throws.
            public boolean consumed;

            @Override
            public boolean hasNext() {
                return !this.consumed;
            }

            @Override
            public T next() {
                if (this.consumed) {
                    throw new NoSuchElementException();
                }
                this.consumed = true;
                return value;
            }
        };
    }
}
