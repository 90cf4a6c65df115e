package com.google.sgom2;

public class ArrayBackedImmutableList<E> extends zy<E> {
    public static final zy<Object> EMPTY = new ArrayBackedImmutableList<>(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int count;

    public ArrayBackedImmutableList(Object[] array, int size) {
        this.elements = array;
        this.count = size;
    }

    @Override
    public int size() {
        return this.count;
    }

    // never a partial view of a larger array
    @Override
    public boolean f() {
        return false;
    }

    // backing array
    @Override
    public Object[] c() {
        return this.elements;
    }

    // first used index of the backing array
    @Override
    public int e() {
        return 0;
    }

    // end index of the backing array
    @Override
    public int d() {
        return this.count;
    }

    // copies the elements into dst starting at dstOff and returns the next free offset
    @Override
    public int b(Object[] dst, int dstOff) {
        System.arraycopy(this.elements, 0, dst, dstOff, this.count);
        return this.count + dstOff;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        Checks.l(index, this.count);
        return (E) this.elements[index];
    }
}
