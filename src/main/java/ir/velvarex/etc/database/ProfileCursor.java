/*
 * Stores Profile objects in the ObjectBox store through a native cursor and returns their IDs. It
 * uses property ids copied from Profile_, and its Factory is the object Profile_ gives the store
 * to build it.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ProfileCursor extends Cursor<Profile> {
  public static final Profile_.ProfileIdGetter ID_GETTER = Profile_.__ID_GETTER;

  public static final int __ID_firstName = Profile_.firstName.id;
  public static final int __ID_lastName = Profile_.lastName.id;
  public static final int __ID_nationalCode = Profile_.nationalCode.id;
  public static final int __ID_email = Profile_.email.id;
  public static final int __ID_gender = Profile_.gender.id;
  public static final int __ID_jalaliYear = Profile_.jalaliYear.id;
  public static final int __ID_jalaliMonth = Profile_.jalaliMonth.id;
  public static final int __ID_jalaliDay = Profile_.jalaliDay.id;

  public ProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, Profile_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(Profile entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an object into its box.
   *
   * @return The ID of the object within its box.
   */
  @Override
  public final long put(Profile entity) {
    String firstName = entity.getFirstName();
    // A null string is sent with id 0, so its slot carries no value; lastName, nationalCode and
    // email get the same check.
    int __id1 = firstName != null ? __ID_firstName : 0;
    String lastName = entity.getLastName();
    int __id2 = lastName != null ? __ID_lastName : 0;
    String nationalCode = entity.getNationalCode();
    int __id3 = nationalCode != null ? __ID_nationalCode : 0;
    String email = entity.getEmail();
    int __id4 = email != null ? __ID_email : 0;

    // The write is split over two calls that must run in this order. The first is flagged FIRST,
    // sends the four strings with ID 0, and its result is dropped. The second is flagged COMPLETE,
    // sends the four ints with the entity's real ID, and returns the assigned ID.
    collect400000(cursor, 0, PUT_FLAG_FIRST,
    __id1, firstName, __id2, lastName, __id3, nationalCode, __id4, email);
    long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
    __ID_gender, entity.getGender(),
    __ID_jalaliYear, entity.getJalaliYear(),
    __ID_jalaliMonth, entity.getJalaliMonth(),
    __ID_jalaliDay, entity.getJalaliDay());
    // Updates the caller's object so it carries the assigned ID.
    entity.setId(__assignedId);
    return __assignedId;
  }

  @Internal
  public static final class Factory implements CursorFactory<Profile> {
    @Override
    public Cursor<Profile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new ProfileCursor(tx, cursor, boxStore);
    }
  }
}
