// Stands in for ObjectBox's Java API (io.objectbox) where its native library isn't served (Linux on Arm):
// active with the objectbox-standin profiles of build/app/pom.xml. Data lives in memory for the process.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stored objects of one entity: rows of (property id -> value) by id, written by the entity's
 * generated cursor and read back as new objects through the entity's constructor that takes every
 * property in ordinal order (a Kotlin data class's primary constructor). Ids are handed out in
 * order from 1 and never again, even after a remove; put with an id that was never handed out fails.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;
    private Constructor<T> constructor;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public Class<T> getEntityClass() {
        return info.getEntityClass();
    }

    /** Stores the entity (id 0: as a new object) and returns its id, also written into the entity. */
    public synchronized long put(T entity) {
        Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(store), info.getEntityId(), store);
        return cursor.put(entity);
    }

    /** Stores all of them, or none if one fails. */
    public synchronized void put(Collection<T> entities) {
        TreeMap<Long, Map<Integer, Object>> before = new TreeMap<>(rows);
        long lastIdBefore = lastId;
        try {
            for (T entity : entities) {
                put(entity);
            }
        } catch (RuntimeException e) {
            rows.clear();
            rows.putAll(before);
            lastId = lastIdBefore;
            throw e;
        }
    }

    synchronized long write(long id, Map<Integer, Object> row) {
        if (id == 0) {
            id = ++lastId;
        } else if (id < 0 || id > lastId) {
            throw new IllegalArgumentException(info.getEntityName() + ": id " + id + " was never assigned (last id "
                    + lastId + "); put new objects with id 0");
        }
        Map<Integer, Object> stored = new HashMap<>(row);
        stored.put(info.getIdProperty().id, id);
        rows.put(id, stored);
        return id;
    }

    public synchronized T get(long id) {
        Map<Integer, Object> row = rows.get(id);
        return row == null ? null : read(row);
    }

    /** Every stored object, by id. */
    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>(rows.size());
        for (Map<Integer, Object> row : rows.values()) {
            all.add(read(row));
        }
        return all;
    }

    public synchronized long count() {
        return rows.size();
    }

    public synchronized boolean remove(long id) {
        return rows.remove(id) != null;
    }

    public synchronized void remove(T entity) {
        remove(info.getIdGetter().getId(entity));
    }

    public synchronized void remove(Collection<T> entities) {
        for (T entity : entities) {
            remove(entity);
        }
    }

    public synchronized void removeAll() {
        rows.clear();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    @SuppressWarnings("unchecked")
    private T read(Map<Integer, Object> row) {
        Property<T>[] properties = info.getAllProperties();
        if (constructor == null) {
            for (Constructor<?> c : info.getEntityClass().getDeclaredConstructors()) {
                if (c.getParameterCount() == properties.length && !c.isSynthetic()) {
                    c.setAccessible(true);
                    constructor = (Constructor<T>) c;
                }
            }
            if (constructor == null) {
                throw new IllegalStateException(info.getEntityName() + " has no constructor taking its "
                        + properties.length + " properties");
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[properties.length];
        for (Property<T> property : properties) {
            args[property.ordinal] = value(row.get(property.id), types[property.ordinal]);
        }
        try {
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Can't read " + info.getEntityName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't read " + info.getEntityName(), e);
        }
    }

    /** A stored value as the constructor parameter's type (numbers are kept as they were collected). */
    private static Object value(Object stored, Class<?> type) {
        if (stored == null) {
            return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : null;
        }
        if (stored instanceof byte[]) {
            return ((byte[]) stored).clone();
        }
        if (!(stored instanceof Number)) {
            return stored;
        }
        Number n = (Number) stored;
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        return stored;
    }
}
