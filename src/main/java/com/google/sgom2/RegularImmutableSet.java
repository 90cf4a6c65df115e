/*
 * Holds an immutable set as an ordered element array plus an optional open-addressing lookup
 * table. Iteration, copying and list views read elements from index 0 up to count. contains probes
 * the table linearly from a masked hash. hashCode returns the stored hash without recomputing it.
 */
package com.google.sgom2;

import java.util.Iterator;

/**
 * 不可变集合实现类
 */
public final class RegularImmutableSet<E> extends UniqueImmutableSet<E> {
    /**
     * Empty instance with no table, so contains always returns false and size is 0.
     */
    public static final RegularImmutableSet<Object> EMPTY = new RegularImmutableSet(new Object[0], 0, null, 0, 0);
    /**
     * 集合元素数组
     */
    public final transient Object[] elements;
    /**
     * Precomputed set hash, returned as is by hashCode.
     */
    public final transient int hash;
    /**
     * Combined with a hash by & to give a table index, so every probed index lies between 0 and
     * mask.
     */
    public final transient int mask;
    public final transient int count;
    /**
     * Hash表
     */
    public final transient Object[] table;

    @Override
    public Iterator iterator() {
        return iteratorImpl();
    }

    public RegularImmutableSet(Object[] elements, int hash, Object[] table, int mask, int count) {
        this.elements = elements;
        this.table = table;
        this.mask = mask;
        this.hash = hash;
        this.count = count;
    }

    /**
     * 判断是否包含某一元素
     */
    @Override
    public boolean contains(Object o) {

        Object[] table = this.table;

        // A null table, as in EMPTY, rules out any lookup, and a null argument is never reported
        // as a member.
        if (o == null || table == null) {
            return false;
        }

        int hashCode = Hashing.b(o);

        // The loop ends only on a matching or an empty slot, so the table must keep at least one
        // null slot.
        while (true) {
            // With mask 7 and hashCode 13, the probe starts at slot 5. After a collision, hashCode
            // becomes 14 and the next probe is slot 6; past slot 7 it wraps to 0.
            int index = mask & hashCode;

            // 上一次hashCode计算索引对应位置为空，说明当前集合中没有该元素
            Object element = table[index];

            if (element == null) {
                return false;
            }

            // 上一次hashCode计算索引对应位置对应的元素与当前查询元素相同，说明当前集合中包含该元素
            if (element.equals(o)) {
                return true;
            }

            // 上一次hashCode计算索引对应位置元素与当前查询元素不相同，说明元素发生了"Hash碰撞"
            // 后续通过向后"线性探测"来寻找可能的元素位置
            hashCode++;
        }
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public UnmodifiableIterator<E> iteratorImpl() {
        // Iterates in the order of elements, through the list view.
        return asList().iteratorImpl();
    }

    @Override
    public Object[] internalArray() {
        return this.elements;
    }

    @Override
    public int internalArrayStart() {
        return 0;
    }

    @Override
    public int internalArrayEnd() {
        return this.count;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        // dst must have room for count elements starting at offset.
        System.arraycopy(this.elements, 0, dst, offset, this.count);
        // Returns the next free index; for example, offset 2 and count 3 give 5.
        return offset+ this.count;
    }

    @Override
    public ImmutableList<E> createAsList() {
        return ImmutableList.i(this.elements, this.count);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean isHashCodeStable() {
        return true;
    }
}
