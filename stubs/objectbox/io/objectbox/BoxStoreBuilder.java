// Stands in for ObjectBox's Java API (io.objectbox) where its native library isn't served (Linux on Arm):
// active with the objectbox-standin profiles of build/app/pom.xml. Data lives in memory for the process.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

/** Collects the model and the entities MyObjectBox.builder() registers; build() makes the store. */
public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("model must not be null");
        }
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    /** The store keeps nothing on disk here, so the context is only checked. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        return this;
    }

    public BoxStore build() {
        return new BoxStore(model, entities);
    }
}
