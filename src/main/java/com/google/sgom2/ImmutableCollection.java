/*
 * Base for read-only collections. Each mutator is final and throws UnsupportedOperationException.
 * Array conversion either copies a subclass's backing array, when internalArray returns one, or
 * walks iteratorImpl through copyIntoArray.
 */
package com.google.sgom2;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    /**
     * toArray() passes this zero-length array, so the typed overload always takes its
     * resize-or-copy branch for a non-empty collection.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract boolean isPartialView();

    public abstract UnmodifiableIterator<E> iteratorImpl();

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] other) {
        Checks.checkNotNull(other);
        int size = size();
        // Take size 3 as an example. A length-2 array leads to a copy of the backing range or a
        // new length-3 array. A length-5 array gets null in slot 3 to mark the end. A length-3
        // array is filled in place.
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                // Only the slice from internalArrayStart to internalArrayEnd is copied, so a
                // subclass can share a larger array.
                return ArrayCopies.copyRange(internal, internalArrayStart(), internalArrayEnd(), other);
            }
            other = Preconditions2.resizeArray(other, size);
        } else if (other.length > size) {
            other[size] = null;
        }
        copyIntoArray(other, 0);
        return other;
    }

    /**
     * The default null means there is no backing array. A subclass returning non-null must also
     * override the start and end methods, which otherwise throw.
     */
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the offset just past the last element written; for example, offset 0 with three
     * elements fills slots 0 to 2 and returns 3. dst must have room for every element.
     */
    public int copyIntoArray(Object[] dst, int offset) {
        Iterator iterator = iteratorImpl();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextOffset = offset + 1;
            dst[offset] = next;
            offset = nextOffset;
        }
        return offset;
    }
}
