/*
 * Base for immutable random-access lists whose elements are read through get(index). Iteration,
 * search, equality, hashing and sub-ranges are all built on get and size. The factories return the
 * shared empty list for zero length and an array-backed list otherwise. Sub-lists are RangeSubList
 * views that translate indexes by an offset into the enclosing list instead of copying elements.
 * Every positional mutator is final and throws UnsupportedOperationException.
 */
package com.google.sgom2;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

/** Immutable random-access list; every mutating method throws. */
public abstract class ReadOnlyList<E> extends ReadOnlyCollection<E> implements List<E>, RandomAccess {

    @Override
    public ReadOnlyIterator<E> iterator() {
        return iteratorImpl();
    }

    public static final ReadOnlyListIterator<Object> EMPTY_ITERATOR =
            new ElementIterator<>(ArrayReadOnlyList.EMPTY, 0);

    @SuppressWarnings("unchecked")
    public static <E> ReadOnlyList<E> empty() {
        return (ReadOnlyList<E>) ArrayReadOnlyList.EMPTY;
    }

    public static <E> ReadOnlyList<E> singleton(E element) {
        return of(element);
    }

    /**
     * Elements are checked by Preconditions2.checkElements before wrapping; no elements gives the
     * shared empty list.
     */
    public static <E> ReadOnlyList<E> of(Object... elements) {
        Preconditions2.checkElements(elements);
        return fromArray(elements);
    }

    public static <E> ReadOnlyList<E> fromArray(Object[] elements) {
      return fromArrayLength(elements, elements.length);
    }

    /**
     * Length 0 returns the shared empty list; any other length goes to ArrayReadOnlyList with the
     * array and length as given.
     */
    public static <E> ReadOnlyList<E> fromArrayLength(Object[] elements, int length) {
      switch (length) {
        case 0:
          return empty();
        default:
          return new ArrayReadOnlyList<>(elements, length);
      }
    }

    @Override
    public ReadOnlyIterator<E> iteratorImpl() {
        return listIterator();
    }

    @Override
    public ReadOnlyListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ReadOnlyListIterator<E> listIterator(int index) {

        // The index is checked against size() first, so a bad index fails even on an empty list.
        // An empty list then gets the shared EMPTY_ITERATOR instead of a new one.
        Checks.checkPositionIndex(index, size());
        if (isEmpty()) {
            return (ReadOnlyListIterator<E>) EMPTY_ITERATOR;
        }
        return new ElementIterator<E>(this, index);
    }

    public static class ElementIterator<E> extends IndexedListIterator<E> {
        public final ReadOnlyList<E> list;

        public ElementIterator(ReadOnlyList<E> list, int index) {
            super(list.size(), index);
            this.list = list;
        }

        @Override
        public E elementAt(int index) {
            return list.get(index);
        }
    }

    @Override
    public int indexOf(Object object) {
        // Null is never searched for and always yields -1, so contains(null) is false.
        return (object == null) ? -1 : ListHelpers.indexOfImpl(this, object);
    }

    @Override
    public int lastIndexOf(Object object) {
        return (object == null) ? -1 : ListHelpers.lastIndexOfImpl(this, object);
    }

    @Override
    public boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public ReadOnlyList<E> subList(int fromIndex, int toIndex) {
        Checks.checkPositionIndexes(fromIndex, toIndex, size());

        // A range covering the whole list returns this, an empty range returns the shared empty
        // list, and anything else becomes a view. Example: with size 10, subList(2, 7) gives a
        // RangeSubList with offset 2 and length 5.
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        } else if (length == 0) {
            return empty();
        } else {
            return subListRange(fromIndex, toIndex);
        }
    }

    public ReadOnlyList<E> subListRange(int fromIndex, int toIndex) {
        return new RangeSubList(fromIndex, toIndex - fromIndex);
    }

    /** View over a range of the enclosing list's backing array. */
    public class RangeSubList extends ReadOnlyList<E> {
        /**
         * offset is relative to the enclosing list's indexes, not to its backing array;
         * internalArrayStart adds the two together.
         */
        public final transient int offset;
        public final transient int length;

        @Override
        public ReadOnlyIterator<E> iterator() {
            return super.iteratorImpl();
        }

        public RangeSubList(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        @Override
        public int size() {
            return length;
        }

        @Override
        public boolean isPartialView() {
            return true;
        }

        @Override
        public Object[] internalArray() {
            return ReadOnlyList.this.internalArray();
        }

        @Override
        public int internalArrayStart() {
            return ReadOnlyList.this.internalArrayStart() + offset;
        }

        @Override
        public int internalArrayEnd() {
            return ReadOnlyList.this.internalArrayStart() + offset + length;
        }

        @Override
        public E get(int index) {
            // Bounds are checked against this view's length, then the index is shifted by offset.
            // Example: with offset 2, get(1) reads index 3 of the enclosing list.
            Checks.checkElementIndex(index, length);
            return ReadOnlyList.this.get(index + offset);
        }

        @Override
        public ReadOnlyList<E> subList(int fromIndex, int toIndex) {
            // Nested sub-lists are flattened: the range is shifted and handed to the enclosing
            // list, so the result views the outer list directly. Example: for a view at offset 3,
            // subList(1, 4) asks the enclosing list for subList(4, 7).
            Checks.checkPositionIndexes(fromIndex, toIndex, length);
            return ReadOnlyList.this.subList(fromIndex + offset, toIndex + offset);
        }
    }

    /**
     * Final, so no subclass can re-enable mutation.
     */
    @Override
    @Deprecated
    public final boolean addAll(int index, Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        // Writes all elements starting at dst[offset] and returns the next free index; dst must
        // have room for them. Example: 3 elements at offset 2 fill dst[2] to dst[4] and return 5.
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public boolean equals(Object obj) {
        return ListHelpers.equalsImpl(this, obj);
    }

    @Override
    public int hashCode() {
        // Uses the same fold as List.hashCode: start at 1, then take 31 times the running value
        // plus each element's hash, letting the int overflow silently. Example: element hashes 1
        // and 2 give 32, then 994. get(i) must not return null here.
        int hashCode = 1;
        int n = size();
        for (int i = 0; i < n; i++) {
            hashCode = 31 * hashCode + get(i).hashCode();

            hashCode = ~~hashCode;
        }
        return hashCode;
    }

}
