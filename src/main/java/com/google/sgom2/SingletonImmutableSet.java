/*
 * Immutable set holding exactly one element, with its hash code computed lazily and then cached.
 */
package com.google.sgom2;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends UniqueImmutableSet<E> {

    public final transient E element;
    /**
     * Zero means not yet computed. An element whose hash is 0 is rehashed on every call and is
     * never reported as stable.
     */
    public transient int cachedHash;

    @Override
    public Iterator iterator() {
        return this.iteratorImpl();
    }

    public SingletonImmutableSet(E element) {
        Checks.checkNotNull(element);
        this.element = element;
    }

    /**
     * Takes a precomputed hash and skips the null check, so the caller must supply a non-null
     * element and a matching hash.
     */
    public SingletonImmutableSet(E element, int hashCode) {
        this.element = element;
        this.cachedHash = hashCode;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean contains(Object target) {
        return this.element.equals(target);
    }

    @Override
    public UnmodifiableIterator<E> iteratorImpl() {
        return IteratorUtils.singletonIterator(this.element);
    }

    @Override
    public ImmutableList<E> createAsList() {
        return ImmutableList.singleton(this.element);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        // Writes the element at offset and returns the next free index; for example, offset 3
        // fills dst[3] and returns 4.
        dst[offset] = this.element;
        return offset + 1;
    }

    @Override
    public final int hashCode() {
        int code = this.cachedHash;
        if (code == 0) {
            code = this.element.hashCode();
            this.cachedHash = code;
        }

        return code;
    }

    @Override
    public boolean isHashCodeStable() {
        return this.cachedHash != 0;
    }

    @Override
    public String toString() {
        String elementString = this.element.toString();
        // The capacity is the element's text length plus two for the brackets, so an element
        // printing as a yields [a].
        return (new StringBuilder(elementString.length() + 2)).append('[').append(elementString).append(']').toString();
    }
}
