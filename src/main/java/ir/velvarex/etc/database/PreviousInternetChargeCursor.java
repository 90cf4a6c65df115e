package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor that writes PreviousInternetCharge objects into the store. Factory creates it for one
 * transaction and native cursor handle.
 */
public final class PreviousInternetChargeCursor extends Cursor<PreviousInternetCharge> {
  public static final PreviousInternetCharge_.PreviousInternetChargeIdGetter ID_GETTER = PreviousInternetCharge_.__ID_GETTER;

  public static final int __ID_chargedPhoneNumber = PreviousInternetCharge_.chargedPhoneNumber.id;
  public static final int __ID_operatorId = PreviousInternetCharge_.operatorId.id;
  public static final int __ID_operatorInternetPackName = PreviousInternetCharge_.operatorInternetPackName.id;
  public static final int __ID_simType = PreviousInternetCharge_.simType.id;
  public static final int __ID_simTypeInternetPackName = PreviousInternetCharge_.simTypeInternetPackName.id;
  public static final int __ID_durationType = PreviousInternetCharge_.durationType.id;
  public static final int __ID_durationInternetPackName = PreviousInternetCharge_.durationInternetPackName.id;
  public static final int __ID_productId = PreviousInternetCharge_.productId.id;
  public static final int __ID_nameFa = PreviousInternetCharge_.nameFa.id;
  public static final int __ID_durationHour = PreviousInternetCharge_.durationHour.id;
  public static final int __ID_amount = PreviousInternetCharge_.amount.id;
  public static final int __ID_amountMinusTax = PreviousInternetCharge_.amountMinusTax.id;

  public PreviousInternetChargeCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PreviousInternetCharge_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(PreviousInternetCharge entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(PreviousInternetCharge entity) {
    String chargedPhoneNumber = entity.getChargedPhoneNumber();
    // A null string gets property id 0, which makes the native collect call skip that slot.
    int __id2 = chargedPhoneNumber != null ? __ID_chargedPhoneNumber : 0;
    String operatorInternetPackName = entity.getOperatorInternetPackName();
    int __id4 = operatorInternetPackName != null ? __ID_operatorInternetPackName : 0;
    String simTypeInternetPackName = entity.getSimTypeInternetPackName();
    int __id6 = simTypeInternetPackName != null ? __ID_simTypeInternetPackName : 0;
    String durationInternetPackName = entity.getDurationInternetPackName();
    int __id8 = durationInternetPackName != null ? __ID_durationInternetPackName : 0;

    // Five strings and seven ints take three calls: the first four strings open the put
    // (PUT_FLAG_FIRST, key 0), the fifth string and six ints follow with flags 0, and the last int
    // closes it with the entity's id and PUT_FLAG_COMPLETE, which returns the stored id.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
    __id2, chargedPhoneNumber, __id4, operatorInternetPackName,
    __id6, simTypeInternetPackName, __id8, durationInternetPackName);

    String nameFa = entity.getNameFa();
    int __id10 = nameFa != null ? __ID_nameFa : 0;

    collect313311(cursor, 0, 0,
    __id10, nameFa, 0, null, 0, null, 0, null,
    __ID_operatorId, entity.getOperatorId(),
    __ID_simType, entity.getSimType(),
    __ID_durationType, entity.getDurationType(),
    __ID_productId, entity.getProductId(),
    __ID_durationHour, entity.getDurationHour(),
    __ID_amount, entity.getAmount(),
    0, 0, 0, 0);

    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
    __ID_amountMinusTax, entity.getAmountMinusTax(),
    0, 0, 0, 0, 0, 0);
    // Writing the assigned id back means a later put of the same object updates it instead of
    // inserting it again.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  public static final class Factory implements CursorFactory<PreviousInternetCharge> {
    @Override
    public Cursor<PreviousInternetCharge> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new PreviousInternetChargeCursor(tx, cursor, boxStore);
    }
  }
}
