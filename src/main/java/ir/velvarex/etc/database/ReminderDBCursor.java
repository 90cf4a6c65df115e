/*
 * Stores ReminderDB objects, whose only stored field besides the ID is the reminderJson string, in
 * the ObjectBox store and returns the assigned ID.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ReminderDBCursor extends Cursor<ReminderDB> {
  public static final ReminderDB_.ReminderDBIdGetter ID_GETTER = ReminderDB_.__ID_GETTER;

  public static final int __ID_reminderJson = ReminderDB_.reminderJson.id;

  public ReminderDBCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, ReminderDB_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(ReminderDB entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(ReminderDB entity) {
    String reminderJson = entity.getReminderJson();
    // A null reminderJson is sent with id 0, so its slot carries no value.
    int __id1 = reminderJson != null ? __ID_reminderJson : 0;

    // Only the first string pair is used. Every other pair is filled with 0 and null or with
    // zeros, so nothing else is written, and the combined flags finish the write in this one call.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
    __id1, reminderJson, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Puts the assigned ID back on the caller's object.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  public static final class Factory implements CursorFactory<ReminderDB> {
    @Override
    public Cursor<ReminderDB> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ReminderDBCursor(tx, cursor, boxStore);
    }
  }
}
