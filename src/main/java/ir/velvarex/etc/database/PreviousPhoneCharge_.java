/*
 * Describes the PreviousPhoneCharge entity to ObjectBox: its names, numeric entity id, Java class,
 * ten stored properties, how to read an object's ID and how to obtain a cursor for it. Every
 * getter returns one of the static fields, so all callers share the same objects. Queries refer to
 * the Property constants, and PreviousPhoneChargeCursor copies their ids for writing.
 */
package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PreviousPhoneCharge". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PreviousPhoneCharge_ implements EntityInfo<PreviousPhoneCharge> {

  public static final String __DB_NAME = "PreviousPhoneCharge";

  public static final int __ENTITY_ID = 6;

  public static final String __ENTITY_NAME = "PreviousPhoneCharge";

  public static final Class<PreviousPhoneCharge> __ENTITY_CLASS = PreviousPhoneCharge.class;

  public static final CursorFactory<PreviousPhoneCharge> __CURSOR_FACTORY = new PreviousPhoneChargeCursor.Factory();

  @Internal
  public static final PreviousPhoneChargeIdGetter __ID_GETTER = new PreviousPhoneChargeIdGetter();

  /**
   * __INSTANCE must be declared before the Property fields, because static fields initialise in
   * textual order. Each Property receives __INSTANCE as its owner and would get null if this line
   * came later.
   */
  public static final PreviousPhoneCharge_ __INSTANCE = new PreviousPhoneCharge_();

  /**
   * The arguments are owner, position in __ALL_PROPERTIES, property id, Java type and name, and
   * true marks this as the ID property. Each property's id is one more than its position, so
   * amountMinusTax is at position 9 with id 10.
   */
  public static final Property<PreviousPhoneCharge> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<PreviousPhoneCharge> chargedPhoneNumber = new Property<>(__INSTANCE, 1, 2, String.class, "chargedPhoneNumber");

  public static final Property<PreviousPhoneCharge> operatorPhoneChargeId = new Property<>(__INSTANCE, 2, 3, int.class, "operatorPhoneChargeId");

  public static final Property<PreviousPhoneCharge> operatorPhoneChargeName = new Property<>(__INSTANCE, 3, 4, String.class, "operatorPhoneChargeName");

  public static final Property<PreviousPhoneCharge> productTypePhoneChargeId = new Property<>(__INSTANCE, 4, 5, int.class, "productTypePhoneChargeId");

  public static final Property<PreviousPhoneCharge> productTypePhoneChargeName = new Property<>(__INSTANCE, 5, 6, String.class, "productTypePhoneChargeName");

  public static final Property<PreviousPhoneCharge> productId = new Property<>(__INSTANCE, 6, 7, int.class, "productId");

  public static final Property<PreviousPhoneCharge> productCode = new Property<>(__INSTANCE, 7, 8, int.class, "productCode");

  public static final Property<PreviousPhoneCharge> amount = new Property<>(__INSTANCE, 8, 9, int.class, "amount");

  public static final Property<PreviousPhoneCharge> amountMinusTax = new Property<>(__INSTANCE, 9, 10, int.class, "amountMinusTax");

  @SuppressWarnings("unchecked")
  public static final Property<PreviousPhoneCharge>[] __ALL_PROPERTIES = new Property[]{
      id,
      chargedPhoneNumber,
      operatorPhoneChargeId,
      operatorPhoneChargeName,
      productTypePhoneChargeId,
      productTypePhoneChargeName,
      productId,
      productCode,
      amount,
      amountMinusTax
  };

  public static final Property<PreviousPhoneCharge> __ID_PROPERTY = id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<PreviousPhoneCharge> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Property<PreviousPhoneCharge>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<PreviousPhoneCharge> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<PreviousPhoneCharge> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<PreviousPhoneCharge> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Internal
  public static final class PreviousPhoneChargeIdGetter implements IdGetter<PreviousPhoneCharge> {
    @Override
    public long getId(PreviousPhoneCharge object) {
      return object.getId();
    }
  }
}
