// Stands in for ObjectBox's Java API (io.objectbox) where its native library isn't served (Linux on Arm):
// active with the objectbox-standin profiles of build/app/pom.xml. Data lives in memory for the process.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the generated XCursor classes. Their put(entity) hands the entity's values to the
 * collectNNNNNN calls below as (property id, value) pairs; an id of 0 skips the pair (an unused slot
 * or a null value). PUT_FLAG_FIRST starts a new row, PUT_FLAG_COMPLETE stores it under the given key
 * (0: the next id) and returns the id it was stored under, which the generated put writes back.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private final Box<T> box;
    private final Map<Integer, Object> row = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        this.box = boxStore.boxFor(entityInfo.getEntityClass());
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    /** Four strings. */
    protected long collect400000(long cursor, long keyIfComplete, int flags,
                                 int s1, String v1, int s2, String v2, int s3, String v3, int s4, String v4) {
        return collect(keyIfComplete, flags, s1, v1, s2, v2, s3, v3, s4, v4);
    }

    /** Four strings and three byte arrays. */
    protected long collect430000(long cursor, long keyIfComplete, int flags,
                                 int s1, String v1, int s2, String v2, int s3, String v3, int s4, String v4,
                                 int b1, byte[] v5, int b2, byte[] v6, int b3, byte[] v7) {
        return collect(keyIfComplete, flags, s1, v1, s2, v2, s3, v3, s4, v4, b1, v5, b2, v6, b3, v7);
    }

    /** Four longs (ints widen to long). */
    protected long collect004000(long cursor, long keyIfComplete, int flags,
                                 int l1, long v1, int l2, long v2, int l3, long v3, int l4, long v4) {
        return collect(keyIfComplete, flags, l1, v1, l2, v2, l3, v3, l4, v4);
    }

    /** Three strings, one byte array, three longs, three ints, one float, one double. */
    protected long collect313311(long cursor, long keyIfComplete, int flags,
                                 int s1, String v1, int s2, String v2, int s3, String v3, int b1, byte[] v4,
                                 int l1, long v5, int l2, long v6, int l3, long v7,
                                 int i1, int v8, int i2, int v9, int i3, int v10,
                                 int f1, float v11, int d1, double v12) {
        return collect(keyIfComplete, flags, s1, v1, s2, v2, s3, v3, b1, v4, l1, v5, l2, v6, l3, v7,
                i1, v8, i2, v9, i3, v10, f1, v11, d1, v12);
    }

    private long collect(long key, int flags, Object... idsAndValues) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            row.clear();
        }
        for (int i = 0; i < idsAndValues.length; i += 2) {
            int propertyId = (Integer) idsAndValues[i];
            Object value = idsAndValues[i + 1];
            if (propertyId != 0) {
                row.put(propertyId, value instanceof byte[] ? ((byte[]) value).clone() : value);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        long id = box.write(key, row);
        row.clear();
        return id;
    }
}
