/*
 * Writes DesiredAmount entities through ObjectBox. put sends the long amount and its property id
 * in one native collect call, then copies the returned id onto the entity. The nested Factory
 * builds this cursor for each transaction.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DesiredAmountCursor extends Cursor<DesiredAmount> {
	public static final DesiredAmount_.DesiredAmountIdGetter ID_GETTER = DesiredAmount_.__ID_GETTER;
	public static final int __ID_amount;
	
	public DesiredAmountCursor(Transaction tx,
	                           long cursor,
	                           BoxStore boxStore) {
		super(tx, cursor, DesiredAmount_.__INSTANCE, boxStore);
	}
	
	@Override
	public final long getId(DesiredAmount entity) {
		return ID_GETTER.getId(entity);
	}
	
	@Override
	public final long put(DesiredAmount entity) {
		// collect004000 has four long slots and no others. amount fills the first, and the three
		// slots with id 0 are skipped. Flag 3 makes this the only call for the object, and an id
		// of 0 makes the store assign a new one.
		long newId = collect004000(this.cursor, entity.getId(), 3, __ID_amount, entity.getAmount(), 0, 0L, 0, 0L, 0, 0L);
		long __assignedId = newId;
		entity.setId(__assignedId);
		return __assignedId;
	}
	
	static {
		// The id is read from DesiredAmount_ at class load, which initializes that class first.
		__ID_amount = DesiredAmount_.amount.id;
	}
	
	@Internal
	public static final class Factory implements CursorFactory<DesiredAmount> {
		@Override
		public Cursor<DesiredAmount> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new DesiredAmountCursor(tx, cursor, boxStore);
		}
		
		public Factory() {
		}
	}
}
