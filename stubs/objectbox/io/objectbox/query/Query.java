// Stands in for ObjectBox's Java API (io.objectbox) where its native library isn't served (Linux on Arm):
// active with the objectbox-standin profiles of build/app/pom.xml. Data lives in memory for the process.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;

/** The objects a QueryBuilder matched, by id; each call reads the box anew. */
public class Query<T> {
    private final Box<T> box;

    Query(Box<T> box) {
        this.box = box;
    }

    public List<T> find() {
        return box.getAll();
    }

    /** The object with the lowest id, or null when the box is empty. */
    public T findFirst() {
        List<T> all = box.getAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return box.count();
    }
}
