// Stands in for ObjectBox's Java API (io.objectbox) where its native library isn't served (Linux on Arm):
// active with the objectbox-standin profiles of build/app/pom.xml. Data lives in memory for the process.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the model that MyObjectBox.getModel describes: here a small text, one line per entity
 * ("entity NAME ID") and per property ("property NAME ID FLAGS"), that BoxStore checks the
 * registered EntityInfo classes against. Uids are not kept.
 */
public class ModelBuilder {
    static final int FLAG_ID = 1;

    private final StringBuilder text = new StringBuilder();
    private int lastEntityId;
    private int highestEntityId;

    public ModelBuilder lastEntityId(int id, long uid) {
        lastEntityId = id;
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        check(highestEntityId <= lastEntityId, "an entity id (" + highestEntityId + ") is above lastEntityId " + lastEntityId);
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    static void check(boolean ok, String message) {
        if (!ok) {
            throw new IllegalStateException("ObjectBox model: " + message);
        }
    }

    public class EntityBuilder {
        private final String name;
        private final List<PropertyBuilder> properties = new ArrayList<>();
        private int id;
        private int lastPropertyId;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            lastPropertyId = id;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name);
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            check(id > 0, "entity " + name + " has no id");
            highestEntityId = Math.max(highestEntityId, id);
            text.append("entity ").append(name).append(' ').append(id).append('\n');
            for (PropertyBuilder p : properties) {
                check(p.id > 0 && p.id <= lastPropertyId, name + "." + p.name + ": id " + p.id
                        + " is not within 1.." + lastPropertyId);
                text.append("property ").append(p.name).append(' ').append(p.id).append(' ').append(p.flags).append('\n');
            }
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {
        private final String name;
        private int id;
        private int flags;

        PropertyBuilder(String name) {
            this.name = name;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
