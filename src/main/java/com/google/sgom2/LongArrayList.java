/*
 * A growable list of primitive longs kept in a backing array whose first size slots hold the
 * elements. Boxed List methods delegate to long versions such as getLong, setLong, addLong and
 * insertLong. Every mutator calls ensureMutable first, and EMPTY_LIST is frozen once in the static
 * block. Equality with another LongArrayList compares raw slots; other objects fall back to the
 * base class.
 */
package com.google.sgom2;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends BaseMutableList<Long> implements ListSupport.LongList, RandomAccess, PrimitiveList {
    /**
     * Shared instance with a zero-length array, frozen by makeImmutable in the static block below.
     */
    public static final LongArrayList EMPTY_LIST = new LongArrayList(new long[0], 0);
    /**
     * Only slots 0 to size-1 are elements; the rest of the array is spare capacity.
     */
    public long[] array;
    public int size;

    static {
        EMPTY_LIST.makeImmutable();
    }

    public static LongArrayList getEmptyList() {
        return EMPTY_LIST;
    }

    public LongArrayList() {
        // Starts with room for 10 elements before the first growth.
        this(new long[10], 0);
    }

    /**
     * Uses the given array as storage as is; size must not exceed array.length.
     */
    public LongArrayList(long[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        // Shifts the tail from toIndex down onto fromIndex. For example, size 5 and range [1,3)
        // copies elements 3 and 4 into slots 1 and 2 and leaves size 3.
        System.arraycopy(this.array, toIndex, this.array, fromIndex, this.size - toIndex);
        this.size -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LongArrayList)) {
            return super.equals(o);
        }
        LongArrayList other = (LongArrayList) o;
        if (this.size != other.size) {
            return false;
        }
        // Only the first size slots are compared, so lists with different capacities can still be
        // equal.
        long[] arr = other.array;
        for (int i = 0; i < this.size; i++) {
            if (this.array[i] != arr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the List.hashCode scheme of multiplying by 31, with ListSupport.hashLong hashing
        // each element. For [5] the result is 31 + hashLong(5).
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            result = (result * 31) + ListSupport.hashLong(this.array[i]);
        }
        return result;
    }

    @Override
    public ListSupport.LongList copyWithCapacity(int size) {
        // The new capacity must hold every current element. The copy keeps this size and pads with
        // zeros, so size 3 with capacity 8 gives an 8-slot array holding 3 elements. A smaller
        // capacity throws IllegalArgumentException.
        if (size >= this.size) {
            return new LongArrayList(Arrays.copyOf(this.array, size), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public Long get(int index) {
        return Long.valueOf(getLong(index));
    }

    public long getLong(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Long set(int index, Long element) {
        // Unboxing a null element throws NullPointerException before setLong runs.
        return Long.valueOf(setLong(index, element));
    }

    /**
     * Overwrites in place without changing size or modCount and returns the replaced value.
     */
    public long setLong(int index, long element) {
        ensureMutable();
        checkIndex(index);
        long previousValue = this.array[index];
        this.array[index] = element;
        return previousValue;
    }

    @Override
    public boolean add(Long element) {
        addLong(element);
        return true;
    }

    @Override
    public void add(int index, Long element) {
        insertLong(index, element);
    }

    public void addLong(long element) {
        ensureMutable();
        // When full, grows to size*3/2+1, so 10 becomes 16. The +1 lets a zero-length array grow
        // to 1.
        if (this.size == this.array.length) {
            long[] newArray = new long[(((this.size * 3) / 2) + 1)];
            System.arraycopy(this.array, 0, newArray, 0, this.size);
            this.array = newArray;
        }
        long[] jArr = this.array;
        int i = this.size;
        this.size = i + 1;
        jArr[i] = element;
    }

    public final void insertLong(int index, long element) {
        ensureMutable();
        // index equal to size is allowed and appends.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        // With spare room the tail shifts right by one in place. Otherwise a new array of
        // size*3/2+1 is filled around a gap at index. Inserting at 2 into a full list of 4 copies
        // slots 0-1, leaves slot 2 open and moves slots 2-3 to 3-4 in a 7-slot array.
        if (this.size < this.array.length) {
            System.arraycopy(this.array, index, this.array, index + 1, this.size - index);
        } else {
            long[] newArray = new long[(((this.size * 3) / 2) + 1)];
            System.arraycopy(this.array, 0, newArray, 0, index);
            System.arraycopy(this.array, index, newArray, index + 1, this.size - index);
            this.array = newArray;
        }
        this.array[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public boolean addAll(Collection<? extends Long> collection) {
        ensureMutable();
        ListSupport.checkNotNull(collection);
        // Other collections go through the base class's addAll.
        if (!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }
        LongArrayList list = (LongArrayList) collection;
        // Adding an empty list changes nothing and reports false.
        if (list.size == 0) {
            return false;
        }
        // Guards the int sum: if size plus list.size would pass Integer.MAX_VALUE,
        // OutOfMemoryError is thrown instead of wrapping negative.
        if (2147483647 - this.size < list.size) {
            throw new OutOfMemoryError();
        }
        int newSize = this.size + list.size;
        // Grows to exactly the needed length with no extra room, unlike addLong's growth factor.
        if (newSize > this.array.length) {
            this.array = Arrays.copyOf(this.array, newSize);
        }
        System.arraycopy(list.array, 0, this.array, this.size, list.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    @Override
    public boolean remove(Object o) {
        ensureMutable();
        for (int i = 0; i < this.size; i++) {
            // Each slot is boxed to a Long, so only a Long of equal value matches; an Integer 5
            // does not match 5L. A null o throws NullPointerException. Only the first match is
            // removed.
            if (o.equals(this.array[i])) {
                System.arraycopy(this.array, i + 1, this.array, i, (this.size - i) - 1);
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public Long remove(int index) {
        ensureMutable();
        checkIndex(index);
        long value = this.array[index];
        // Removing the last element needs no shift.
        if (index < this.size - 1) {
            System.arraycopy(this.array, index + 1, this.array, index, (this.size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return Long.valueOf(value);
    }

    public final void checkIndex(int index) {
        // Valid indexes run from 0 to size-1; the message reads, for example, Index:5, Size:3.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + this.size;
    }
}
