// Stands in for ObjectBox's Java API (io.objectbox) where its native library isn't served (Linux on Arm):
// active with the objectbox-standin profiles of build/app/pom.xml. Data lives in memory for the process.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/** What the generated X_ class tells the store about entity X. */
public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    /** In ordinal order, which is also the order of the entity's constructor parameters. */
    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
