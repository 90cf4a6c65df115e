/*
 * Describes the QuickAccess entity to ObjectBox: its names, entity id, Java class, two properties,
 * ID getter and cursor factory, each returned as a shared static field.
 */
package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "QuickAccess". Can be used for QueryBuilder and for referencing DB names.
 */
public final class QuickAccess_ implements EntityInfo<QuickAccess> {

  public static final String __DB_NAME = "QuickAccess";

  public static final int __ENTITY_ID = 8;

  public static final String __ENTITY_NAME = "QuickAccess";

  public static final Class<QuickAccess> __ENTITY_CLASS = QuickAccess.class;

  public static final CursorFactory<QuickAccess> __CURSOR_FACTORY = new QuickAccessCursor.Factory();

  @Internal
  public static final QuickAccessIdGetter __ID_GETTER = new QuickAccessIdGetter();

  /**
   * Must come before id and classId, which pass __INSTANCE to their constructors during static
   * initialisation.
   */
  public static final QuickAccess_ __INSTANCE = new QuickAccess_();

  /**
   * true marks id as the entity's ID property, and that is the value __ID_PROPERTY and
   * getIdProperty return.
   */
  public static final Property<QuickAccess> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Position 1 with property id 2; QuickAccessCursor copies this id into __ID_classId for put.
   */
  public static final Property<QuickAccess> classId = new Property<>(__INSTANCE, 1, 2, int.class, "classId");

  @SuppressWarnings("unchecked")
  public static final Property<QuickAccess>[] __ALL_PROPERTIES = new Property[]{
      id,
      classId
  };

  public static final Property<QuickAccess> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<QuickAccess> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<QuickAccess>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<QuickAccess> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<QuickAccess> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<QuickAccess> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class QuickAccessIdGetter implements IdGetter<QuickAccess> {
    @Override
    public long getId(QuickAccess object) {
      return object.getId();
    }
  }
}
