// Stands in for ObjectBox's Java API (io.objectbox) where its native library isn't served (Linux on Arm):
// active with the objectbox-standin profiles of build/app/pom.xml. Data lives in memory for the process.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One store: a Box per registered entity, each checked against the model first (entity id by name,
 * every property's id by name, the id flag on the id property only). A new store starts empty.
 */
public class BoxStore {
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(byte[] model, List<EntityInfo<?>> entities) {
        Map<String, Integer> entityIds = new HashMap<>();
        Map<String, Map<String, int[]>> properties = new HashMap<>();
        String entity = null;
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.split(" ");
            if (f[0].equals("entity")) {
                entity = f[1];
                entityIds.put(entity, Integer.parseInt(f[2]));
                properties.put(entity, new HashMap<>());
            } else if (f[0].equals("property")) {
                properties.get(entity).put(f[1], new int[]{Integer.parseInt(f[2]), Integer.parseInt(f[3])});
            }
        }
        for (EntityInfo<?> info : entities) {
            Integer id = entityIds.get(info.getDbName());
            ModelBuilder.check(id != null && id == info.getEntityId(), "entity " + info.getDbName() + " (id "
                    + info.getEntityId() + ") is not in the model under that id");
            for (Property<?> p : info.getAllProperties()) {
                int[] m = properties.get(info.getDbName()).get(p.dbName);
                ModelBuilder.check(m != null && m[0] == p.id && ((m[1] & ModelBuilder.FLAG_ID) != 0) == p.isId,
                        info.getDbName() + "." + p.dbName + " (id " + p.id + ") does not match the model");
            }
            register(info);
        }
    }

    private <T> void register(EntityInfo<T> info) {
        boxes.put(info.getEntityClass(), new Box<>(this, info));
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return box;
    }
}
