/*
 * Stores PreviousPhoneCharge objects in the ObjectBox store through a native cursor handle and
 * returns their IDs. Loading this class reads every property id once from PreviousPhoneCharge_, so
 * that metadata class is initialised first. put sends all nine fields in a single collect call,
 * then writes the returned ID back onto the entity. The nested Factory is the object
 * PreviousPhoneCharge_ hands to the store so it can build this cursor for a transaction.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class PreviousPhoneChargeCursor extends Cursor<PreviousPhoneCharge> {
  public static final PreviousPhoneCharge_.PreviousPhoneChargeIdGetter ID_GETTER = PreviousPhoneCharge_.__ID_GETTER;

  /**
   * Each constant caches one property's numeric id so put does not look it up on every write;
   * amount, for example, resolves to 9. These ids must stay in step with the Property definitions
   * they are read from.
   */
  public static final int __ID_chargedPhoneNumber = PreviousPhoneCharge_.chargedPhoneNumber.id;
  public static final int __ID_operatorPhoneChargeId = PreviousPhoneCharge_.operatorPhoneChargeId.id;
  public static final int __ID_operatorPhoneChargeName = PreviousPhoneCharge_.operatorPhoneChargeName.id;
  public static final int __ID_productTypePhoneChargeId = PreviousPhoneCharge_.productTypePhoneChargeId.id;
  public static final int __ID_productTypePhoneChargeName = PreviousPhoneCharge_.productTypePhoneChargeName.id;
  public static final int __ID_productId = PreviousPhoneCharge_.productId.id;
  public static final int __ID_productCode = PreviousPhoneCharge_.productCode.id;
  public static final int __ID_amount = PreviousPhoneCharge_.amount.id;
  public static final int __ID_amountMinusTax = PreviousPhoneCharge_.amountMinusTax.id;

  public PreviousPhoneChargeCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, PreviousPhoneCharge_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(PreviousPhoneCharge entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(PreviousPhoneCharge entity) {
    String chargedPhoneNumber = entity.getChargedPhoneNumber();
    // A null string is sent with 0 in place of its property id, so that slot carries no value; the
    // next two strings get the same check.
    int __id1 = chargedPhoneNumber != null ? __ID_chargedPhoneNumber : 0;
    String operatorPhoneChargeName = entity.getOperatorPhoneChargeName();
    int __id3 = operatorPhoneChargeName != null ? __ID_operatorPhoneChargeName : 0;
    String productTypePhoneChargeName = entity.getProductTypePhoneChargeName();
    int __id5 = productTypePhoneChargeName != null ? __ID_productTypePhoneChargeName : 0;

    // Fields travel as id/value pairs: the three strings, one unused (0, null) slot, six number
    // pairs, then two empty (0, 0) pairs. Passing FIRST and COMPLETE together makes this single
    // call both start and finish the write, and it returns the ID.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
    __id1, chargedPhoneNumber, __id3, operatorPhoneChargeName, __id5, productTypePhoneChargeName, 0, null,
    __ID_operatorPhoneChargeId, entity.getOperatorPhoneChargeId(),
    __ID_productTypePhoneChargeId, entity.getProductTypePhoneChargeId(),
    __ID_productId, entity.getProductId(),
    __ID_productCode, entity.getProductCode(),
    __ID_amount, entity.getAmount(),
    __ID_amountMinusTax, entity.getAmountMinusTax(),
    0, 0, 0, 0);
    // The caller's object is changed in place, so after put it holds the ID the store returned.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  public static final class Factory implements CursorFactory<PreviousPhoneCharge> {
    @Override
    public Cursor<PreviousPhoneCharge> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new PreviousPhoneChargeCursor(tx, cursor, boxStore);
    }
  }
}
