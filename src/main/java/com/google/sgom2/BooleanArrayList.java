/*
 * Stores a list of primitive booleans in a growable array and exposes them through boxed List
 * methods and through getBoolean, setBoolean, appendBoolean and insertBoolean. The boxed methods
 * unwrap their arguments and pass them to the primitive ones, so index checks, growth and shifting
 * live in one place. Every mutating method calls b() before it touches any state. The number of
 * live elements is kept in size, apart from the array length. A shared EMPTY instance is built
 * once in the static block, and a(int) returns a copy sized to a requested capacity.
 */
package com.google.sgom2;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class BooleanArrayList extends AbstractProtoList<Boolean> implements ProtoList.Mutable, RandomAccess, ProtoMarker {
    /**
     * Built on a zero-length array, and q() is called on it in the static block before emptyList
     * can return it.
     */
    public static final BooleanArrayList EMPTY;
    /**
     * Backing store. Only indexes below size are list elements; the array may be longer to leave
     * room for appends.
     */
    public boolean[] values;
    public int size;

    static {
        BooleanArrayList booleanArrayList = new BooleanArrayList(new boolean[0], 0);
        EMPTY = booleanArrayList;
        booleanArrayList.q();
    }

    public static BooleanArrayList emptyList() {
        return EMPTY;
    }

    public BooleanArrayList() {
        // Default capacity is 10 slots, holding no elements.
        this(new boolean[10], 0);
    }

    /**
     * Takes the array as it is, without copying, so the list then owns it. size must not exceed
     * other.length.
     */
    public BooleanArrayList(boolean[] other, int size) {
        this.values = other;
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any other kind of object goes to the superclass comparison. Two BooleanArrayLists are
        // compared element by element over their live range only, so spare capacity never affects
        // equality.
        if (!(o instanceof BooleanArrayList)) {
            return super.equals(o);
        }
        BooleanArrayList other = (BooleanArrayList) o;
        if (this.size != other.size) {
            return false;
        }
        boolean[] arr = other.values;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != arr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < this.size; i++) {
            // Starts at 1 and, for each of the first size entries, multiplies by 31 and adds
            // ProtoList.c of the element.
            result = (result * 31) + ProtoList.c(this.values[i]);
        }
        return result;
    }

    @Override
    public ProtoList.Mutable a(int capacity) {
        // Arrays.copyOf pads extra slots with false. For example, capacity 20 on a list of size 3
        // gives a 20-slot array holding 3 elements. A capacity below size would drop elements, so
        // it is rejected.
        if (capacity >= this.size) {
            return new BooleanArrayList(Arrays.copyOf(this.values, capacity), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public Boolean get(int index) {
        return Boolean.valueOf((boolean) getBoolean(index));
    }

    public boolean getBoolean(int index) {
        checkIndex(index);
        return this.values[index];
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Boolean set(int index, Boolean element) {
        // Unboxing element throws NullPointerException for a null Boolean.
        return Boolean.valueOf(setBoolean(index, element.booleanValue()));
    }

    public boolean setBoolean(int index, boolean element) {
        b();
        checkIndex(index);
        boolean previousValue = this.values[index];
        this.values[index] = element;
        return previousValue;
    }

    @Override
    public boolean add(Boolean element) {
        appendBoolean(element.booleanValue());
        return true;
    }

    @Override
    public void add(int index, Boolean element) {
        insertBoolean(index, element.booleanValue());
    }

    public void appendBoolean(boolean element) {
        b();
        // When the array is full it grows to size*3/2+1, for example 10 to 16 and then 16 to 25,
        // and the live part is copied over.
        if (this.size == this.values.length) {
            int length = ((this.size * 3) / 2) + 1;
            boolean[] result = new boolean[length];
            System.arraycopy(this.values, 0, result, 0, this.size);
            this.values = result;
        }
        boolean[] array = this.values;
        int index = this.size;
        this.size = index + 1;
        array[index] = element;
    }

    public final void insertBoolean(int index, boolean element) {
        b();
        // An index equal to size is allowed and means insert at the end.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        if (this.size < this.values.length) {
            // If there is room, the tail moves one place right within the same array, which opens
            // a gap at index.
            System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
        } else {
            // If the array is full, a larger one is allocated and the head and tail are copied
            // around the gap in two steps, so each element moves only once.
            int length = ((this.size * 3) / 2) + 1;
            boolean[] result = new boolean[length];
            System.arraycopy(this.values, 0, result, 0, index);
            System.arraycopy(this.values, index, result, index + 1, this.size - index);
            this.values = result;
        }
        this.values[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public boolean addAll(Collection<? extends Boolean> collection) {
        b();
        ProtoList.a(collection);
        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        }
        BooleanArrayList list = (BooleanArrayList) collection;
        if (list.size != 0) {
            // Rejects a combined size past Integer.MAX_VALUE before the addition could wrap
            // negative. For example, size MAX_VALUE-1 plus 2 added elements throws.
            int overflow = Integer.MAX_VALUE - this.size;
            int added = list.size;
            if (overflow < added) {
                throw new OutOfMemoryError();
            }
            int newSize = this.size + list.size;
            // Grows to exactly the combined size, with no extra headroom.
            if (newSize > this.values.length) {
                this.values = Arrays.copyOf(this.values, newSize);
            }
            System.arraycopy(list.values, 0, this.values, this.size, list.size);
            this.size = newSize;
            this.modCount++;
            return true;
        }
        // Adding an empty BooleanArrayList changes nothing and returns false.
        return false;
    }

    @Override
    public boolean remove(Object o) {
        b();
        for (int i = 0; i < this.size; i++) {
            // Only the first match is removed. o is compared with each boxed value, so a
            // non-Boolean never matches.
            if (o.equals(this.values[i])) {
                System.arraycopy(this.values, i + 1, this.values, i, (this.size - i) - 1);
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public Boolean remove(int index) {
        b();
        checkIndex(index);
        boolean value = this.values[index];
        // Removing the last element needs no shift; lowering size is enough.
        if (index < this.size - 1) {
            System.arraycopy(this.values, index + 1, this.values, index, (this.size - index) - 1);
        }
        this.size--;
        this.modCount++;
        return Boolean.valueOf(value);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        b();
        // Copies the tail from toIndex down to fromIndex. For example, with size 6, removing [1,3)
        // moves elements 3..5 to 1..3 and size becomes 4.
        if (toIndex >= fromIndex) {
            boolean[] array = this.values;
            System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        // Message shared by checkIndex and insertBoolean.
        return "Index:" + index + ", Size:" + this.size;
    }
}
