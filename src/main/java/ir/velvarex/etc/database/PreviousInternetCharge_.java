package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PreviousInternetCharge". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PreviousInternetCharge_ implements EntityInfo<PreviousInternetCharge> {

  public static final String __DB_NAME = "PreviousInternetCharge";

  /**
   * Must equal this entity's id in the store's model; getEntityId reports it, and changing it
   * points the class at a different entity.
   */
  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "PreviousInternetCharge";

  public static final Class<PreviousInternetCharge> __ENTITY_CLASS = PreviousInternetCharge.class;

  public static final CursorFactory<PreviousInternetCharge> __CURSOR_FACTORY = new PreviousInternetChargeCursor.Factory();

  @Internal
  public static final PreviousInternetChargeIdGetter __ID_GETTER = new PreviousInternetChargeIdGetter();

  /**
   * Declared before the Property fields because each one passes __INSTANCE in its initializer.
   * Static fields initialize in text order, so moving this below them would hand them null.
   */
  public static final PreviousInternetCharge_ __INSTANCE = new PreviousInternetCharge_();

  /**
   * Arguments are entity, ordinal, property id, type and name; true marks the id property. The
   * ordinal must match the position in __ALL_PROPERTIES. The property id is what the cursor's
   * __ID_ constants send to the store, so changing it remaps stored data.
   */
  public static final Property<PreviousInternetCharge> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<PreviousInternetCharge> chargedPhoneNumber = new Property<>(__INSTANCE, 1, 2, String.class, "chargedPhoneNumber");

  public static final Property<PreviousInternetCharge> operatorId = new Property<>(__INSTANCE, 2, 3, int.class, "operatorId");

  public static final Property<PreviousInternetCharge> operatorInternetPackName = new Property<>(__INSTANCE, 3, 4, String.class, "operatorInternetPackName");

  public static final Property<PreviousInternetCharge> simType = new Property<>(__INSTANCE, 4, 5, int.class, "simType");

  public static final Property<PreviousInternetCharge> simTypeInternetPackName = new Property<>(__INSTANCE, 5, 6, String.class, "simTypeInternetPackName");

  public static final Property<PreviousInternetCharge> durationType = new Property<>(__INSTANCE, 6, 7, int.class, "durationType");

  public static final Property<PreviousInternetCharge> durationInternetPackName = new Property<>(__INSTANCE, 7, 8, String.class, "durationInternetPackName");

  public static final Property<PreviousInternetCharge> productId = new Property<>(__INSTANCE, 8, 9, int.class, "productId");

  public static final Property<PreviousInternetCharge> nameFa = new Property<>(__INSTANCE, 9, 10, String.class, "nameFa");

  public static final Property<PreviousInternetCharge> durationHour = new Property<>(__INSTANCE, 10, 11, int.class, "durationHour");

  public static final Property<PreviousInternetCharge> amount = new Property<>(__INSTANCE, 11, 12, int.class, "amount");

  public static final Property<PreviousInternetCharge> amountMinusTax = new Property<>(__INSTANCE, 12, 13, int.class, "amountMinusTax");

  /**
   * Order follows the ordinals 0 to 12, as MyObjectBox.buildEntityPreviousInternetCharge lists
   * the properties.
   */
  @SuppressWarnings("unchecked")
  public static final Property<PreviousInternetCharge>[] __ALL_PROPERTIES = new Property[]{
      id,
      chargedPhoneNumber,
      operatorId,
      operatorInternetPackName,
      simType,
      simTypeInternetPackName,
      durationType,
      durationInternetPackName,
      productId,
      nameFa,
      durationHour,
      amount,
      amountMinusTax
  };

  public static final Property<PreviousInternetCharge> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<PreviousInternetCharge> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<PreviousInternetCharge>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<PreviousInternetCharge> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<PreviousInternetCharge> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<PreviousInternetCharge> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class PreviousInternetChargeIdGetter implements IdGetter<PreviousInternetCharge> {
    /**
     * The cursor's getId goes through here, so it returns whatever the entity's own getId holds.
     */
    @Override
    public long getId(PreviousInternetCharge object) {
      return object.getId();
    }
  }
}
