/*
 * Writes BillData entities through ObjectBox. put reads the entity's fields and passes each
 * non-null one, with its property id, to a single native collect call, then stores the returned id
 * on the entity. The property ids are copied from BillData_ in a static block, and the nested
 * Factory is how BillData_ lets the store build this cursor for a transaction.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class BillDataCursor extends Cursor<BillData> {
	public static final BillData_.BillDataIdGetter ID_GETTER = BillData_.__ID_GETTER;
	public static final int __ID_billTypeId;
	public static final int __ID_billTitle;
	public static final int __ID_billContent;
	
	public BillDataCursor(Transaction tx,
	                      long cursor,
	                      BoxStore boxStore) {
		super(tx, cursor, BillData_.__INSTANCE, boxStore);
	}
	
	@Override
	public final long getId(BillData entity) {
		return ID_GETTER.getId(entity);
	}
	
	@Override
	public final long put(BillData entity) {
		String billTitle = entity.getBillTitle();
		String billContent = entity.getBillContent();
		// a property id of 0 tells ObjectBox to skip a null value
		int __id6 = billTitle != null ? __ID_billTitle : 0;
		int __id7 = billContent != null ? __ID_billContent : 0;
		// The digits in collect313311 count its slots of each kind: three string, one byte array,
		// three long, three int, one float and one double. Here two string slots carry title and
		// content, and the int billTypeId is widened into the first long slot. Every slot whose id
		// is 0 is ignored. Flag 3 marks this as both the first and the final collect call. A key
		// of 0 makes the store assign a new id, so a new entity comes back with, say, 5, and later
		// puts of that entity update the same row.
		long newId = collect313311(this.cursor,
		                               entity.getId(),
		                               3,
		                               __id6,
		                               billTitle,
		                               __id7,
		                               billContent,
		                               0,
		                               null,
		                               0,
		                               null,
		                               __ID_billTypeId,
		                               entity.getBillTypeId(),
		                               0,
		                               0L,
		                               0,
		                               0L,
		                               0,
		                               0,
		                               0,
		                               0,
		                               0,
		                               0,
		                               0,
		                               0.0F,
		                               0,
		                               0.0);
		long __assignedId = newId;
		entity.setId(__assignedId);
		return __assignedId;
	}
	
	static {
		// Ids are copied once when the class loads. Reading them first initializes BillData_,
		// whose static block builds the Property objects.
		__ID_billTypeId = BillData_.billTypeId.id;
		__ID_billTitle = BillData_.billTitle.id;
		__ID_billContent = BillData_.billContent.id;
	}
	
	@Internal
	public static final class Factory implements CursorFactory<BillData> {
		@Override
		public Cursor<BillData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new BillDataCursor(tx, cursor, boxStore);
		}
		
		public Factory() {
		}
	}
}
