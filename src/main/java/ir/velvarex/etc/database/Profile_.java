/*
 * Describes the Profile entity to ObjectBox: its names, numeric entity id, Java class, nine stored
 * properties, ID getter and cursor factory. The getters only return these static fields. Queries
 * use the Property constants, and ProfileCursor copies their ids.
 */
package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Profile". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Profile_ implements EntityInfo<Profile> {

  public static final String __DB_NAME = "Profile";

  public static final int __ENTITY_ID = 7;

  public static final String __ENTITY_NAME = "Profile";

  public static final Class<Profile> __ENTITY_CLASS = Profile.class;

  public static final CursorFactory<Profile> __CURSOR_FACTORY = new ProfileCursor.Factory();

  @Internal
  public static final ProfileIdGetter __ID_GETTER = new ProfileIdGetter();

  /**
   * Declared before the properties, because each Property captures __INSTANCE during class
   * initialisation and would get null if this came later.
   */
  public static final Profile_ __INSTANCE = new Profile_();

  /**
   * Position 0 with property id 1. Each later property follows the same step, so jalaliDay at
   * position 8 has id 9, the value ProfileCursor sends as __ID_jalaliDay.
   */
  public static final Property<Profile> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<Profile> firstName = new Property<>(__INSTANCE, 1, 2, String.class, "firstName");

  public static final Property<Profile> lastName = new Property<>(__INSTANCE, 2, 3, String.class, "lastName");

  public static final Property<Profile> nationalCode = new Property<>(__INSTANCE, 3, 4, String.class, "nationalCode");

  public static final Property<Profile> email = new Property<>(__INSTANCE, 4, 5, String.class, "email");

  public static final Property<Profile> gender = new Property<>(__INSTANCE, 5, 6, int.class, "gender");

  public static final Property<Profile> jalaliYear = new Property<>(__INSTANCE, 6, 7, int.class, "jalaliYear");

  public static final Property<Profile> jalaliMonth = new Property<>(__INSTANCE, 7, 8, int.class, "jalaliMonth");

  public static final Property<Profile> jalaliDay = new Property<>(__INSTANCE, 8, 9, int.class, "jalaliDay");

  @SuppressWarnings("unchecked")
  public static final Property<Profile>[] __ALL_PROPERTIES = new Property[]{
      id,
      firstName,
      lastName,
      nationalCode,
      email,
      gender,
      jalaliYear,
      jalaliMonth,
      jalaliDay
  };

  public static final Property<Profile> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<Profile> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<Profile>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<Profile> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Profile> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Profile> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class ProfileIdGetter implements IdGetter<Profile> {
    @Override
    public long getId(Profile object) {
      return object.getId();
    }
  }
}
