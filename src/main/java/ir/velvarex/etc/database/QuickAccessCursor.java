/*
 * Stores QuickAccess objects, which hold only a classId besides their ID, in the ObjectBox store
 * and returns the assigned ID.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class QuickAccessCursor extends Cursor<QuickAccess> {
  public static final QuickAccess_.QuickAccessIdGetter ID_GETTER = QuickAccess_.__ID_GETTER;

  public static final int __ID_classId = QuickAccess_.classId.id;

  public QuickAccessCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, QuickAccess_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(QuickAccess entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(QuickAccess entity) {

    // classId fills the first id/value pair, and the three remaining pairs are 0, 0 and carry
    // nothing. The combined flags make this single call both start and finish the write.
    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
    __ID_classId, entity.getClassId(),
    0, 0, 0, 0, 0, 0);
    // Sets the ID on the caller's object so it matches what was stored.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  public static final class Factory implements CursorFactory<QuickAccess> {
    @Override
    public Cursor<QuickAccess> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new QuickAccessCursor(tx, cursor, boxStore);
    }
  }
}
