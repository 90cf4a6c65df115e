/*
 * Writes MessageData entities through ObjectBox. put sends four strings in a first collect call,
 * then link in a final call that carries the entity id and returns the assigned id, which is
 * stored back on the entity. Null strings are skipped by giving them property id 0, and the
 * Factory creates this cursor for each transaction.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MessageDataCursor extends Cursor<MessageData> {
	public static final MessageData_.MessageDataIdGetter ID_GETTER = MessageData_.__ID_GETTER;
	public static final int __ID_title;
	public static final int __ID_message;
	public static final int __ID_date;
	public static final int __ID_time;
	public static final int __ID_link;
	
	public MessageDataCursor(Transaction tx,
	                         long cursor,
	                         BoxStore boxStore) {
		super(tx, cursor, MessageData_.__INSTANCE, boxStore);
	}
	
	@Override
	public final long getId(MessageData entity) {
		return ID_GETTER.getId(entity);
	}
	
	@Override
	public final long put(MessageData entity) {
		String title = entity.getTitle();
		String message = entity.getMessage();
		String date = entity.getDate();
		String time = entity.getTime();
		// a property id of 0 tells ObjectBox to skip a null value
		int __id8 = title != null ? __ID_title : 0;
		int __id9 = message != null ? __ID_message : 0;
		int __id10 = date != null ? __ID_date : 0;
		int __id11 = time != null ? __ID_time : 0;
		// Flag 1 opens the object with four string slots, and the key of 0 is not used yet.
		collect400000(this.cursor, 0L, 1, __id8, title, __id9, message, __id10, date, __id11, time);
		String link = entity.getLink();
		int __id13 = link != null ? __ID_link : 0;
		// Flag 2 completes the object, so this call must follow the first. link takes the first
		// string slot, every other slot has id 0 and is ignored, and the returned id is new when
		// the entity's id was 0.
		long newId = collect313311(this.cursor, entity.getId(), 2, __id13, link, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
		long __assignedId = newId;
		entity.setId(__assignedId);
		return __assignedId;
	}
	
	static {
		// The property ids come from MessageData_ when the class loads.
		__ID_title = MessageData_.title.id;
		__ID_message = MessageData_.message.id;
		__ID_date = MessageData_.date.id;
		__ID_time = MessageData_.time.id;
		__ID_link = MessageData_.link.id;
	}
	
	@Internal
	public static final class Factory implements CursorFactory<MessageData> {
		@Override
		public Cursor<MessageData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new MessageDataCursor(tx, cursor, boxStore);
		}
		
		public Factory() {
		}
	}
}
