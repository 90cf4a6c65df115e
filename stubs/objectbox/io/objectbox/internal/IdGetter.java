// Stands in for ObjectBox's Java API (io.objectbox) where its native library isn't served (Linux on Arm):
// active with the objectbox-standin profiles of build/app/pom.xml. Data lives in memory for the process.
package io.objectbox.internal;

/** Reads an entity's id (generated in each X_ class). */
public interface IdGetter<T> {
    long getId(T object);
}
