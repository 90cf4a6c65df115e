/*
 * Describes the ReminderDB entity to ObjectBox: its names, entity id, Java class, two properties,
 * ID getter and cursor factory. Every getter returns the same static field each time.
 */
package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ReminderDB". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ReminderDB_ implements EntityInfo<ReminderDB> {

  public static final String __DB_NAME = "ReminderDB";

  public static final int __ENTITY_ID = 10;

  public static final String __ENTITY_NAME = "ReminderDB";

  public static final Class<ReminderDB> __ENTITY_CLASS = ReminderDB.class;

  public static final CursorFactory<ReminderDB> __CURSOR_FACTORY = new ReminderDBCursor.Factory();

  @Internal
  public static final ReminderDBIdGetter __ID_GETTER = new ReminderDBIdGetter();

  /**
   * Declared ahead of the properties, which take __INSTANCE as their owner while the class
   * initialises.
   */
  public static final ReminderDB_ __INSTANCE = new ReminderDB_();

  public static final Property<ReminderDB> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Position 1 with property id 2, which ReminderDBCursor reads into __ID_reminderJson. The type
   * is String, so the value may be null, and put then sends it with id 0.
   */
  public static final Property<ReminderDB> reminderJson = new Property<>(__INSTANCE, 1, 2, String.class, "reminderJson");

  @SuppressWarnings("unchecked")
  public static final Property<ReminderDB>[] __ALL_PROPERTIES = new Property[]{
      id,
      reminderJson
  };

  public static final Property<ReminderDB> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<ReminderDB> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<ReminderDB>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<ReminderDB> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<ReminderDB> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ReminderDB> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class ReminderDBIdGetter implements IdGetter<ReminderDB> {
    @Override
    public long getId(ReminderDB object) {
      return object.getId();
    }
  }
}
