/*
 * Implements a read-only bidirectional list iterator over positions 0 to size, with subclasses
 * supplying elements through elementAt.
 */
package com.google.sgom2;

import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
    public final int size;
    /**
     * Cursor between elements: next returns elementAt(index) and then advances, while previous
     * steps back and then returns. With size 3 and position 1, next yields element 1 and moves to
     * 2, and previous then yields element 1 again.
     */
    public int index;

    public abstract E elementAt(int i);

    public IndexedListIterator(int size, int position) {
        Checks.checkPositionIndex(position, size);
        this.size = size;
        this.index = position;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return elementAt(this.index++);
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return elementAt(--this.index);
    }

    @Override
    public final int previousIndex() {
        return this.index - 1;
    }
}
