/*
 * Writes MessageData2 entities, which have twelve value properties, through ObjectBox. Because
 * each native collect call has a fixed number of slots, put splits the fields over three calls,
 * each skipping null values by sending property id 0. Only the last call passes the entity's id
 * and returns the id the store uses, which is then set on the entity. Property ids are copied from
 * MessageData2_ at class load, and the Factory builds the cursor per transaction.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class MessageData2Cursor extends Cursor<MessageData2> {
	public static final MessageData2_.MessageData2IdGetter ID_GETTER = MessageData2_.__ID_GETTER;
	public static final int __ID_title;
	public static final int __ID_message;
	public static final int __ID_date;
	public static final int __ID_time;
	public static final int __ID_type;
	public static final int __ID_imageUrl;
	public static final int __ID_internalLink;
	public static final int __ID_externalLink;
	public static final int __ID_goTo;
	public static final int __ID_audiencesKey;
	public static final int __ID_json;
	public static final int __ID_isFirst;
	
	public MessageData2Cursor(Transaction tx,
	                          long cursor,
	                          BoxStore boxStore) {
		super(tx, cursor, MessageData2_.__INSTANCE, boxStore);
	}
	
	@Override
	public final long getId(MessageData2 entity) {
		return ID_GETTER.getId(entity);
	}
	
	@Override
	public final long put(MessageData2 entity) {
		String title = entity.getTitle();
		String message = entity.getMessage();
		String date = entity.getDate();
		String time = entity.getTime();
		// a property id of 0 tells ObjectBox to skip a null value
		int __id8 = title != null ? __ID_title : 0;
		int __id9 = message != null ? __ID_message : 0;
		int __id10 = date != null ? __ID_date : 0;
		int __id11 = time != null ? __ID_time : 0;
		// This first call sends title, message, date and time in collect400000's four string
		// slots. Flag 1 opens the object, and its key of 0 is ignored until the final call.
		collect400000(this.cursor, 0L, 1, __id8, title, __id9, message, __id10, date, __id11, time);
		String imageUrl = entity.getImageUrl();
		String internalLink = entity.getInternalLink();
		String externalLink = entity.getExternalLink();
		String goTo = entity.getGoTo();
		int __id17 = imageUrl != null ? __ID_imageUrl : 0;
		int __id18 = internalLink != null ? __ID_internalLink : 0;
		int __id19 = externalLink != null ? __ID_externalLink : 0;
		int __id20 = goTo != null ? __ID_goTo : 0;
		// Flag 0 marks a middle call that adds four more strings without opening or finishing the
		// object.
		collect400000(this.cursor, 0L, 0, __id17, imageUrl, __id18, internalLink, __id19, externalLink, __id20, goTo);
		String audiencesKey = entity.getAudiencesKey();
		String json = entity.getJson();
		Integer type = entity.getType();
		int __id24 = type != null ? __ID_type : 0;
		// type is a nullable Integer. When it is null, both the id and the value are 0, so nothing
		// is written. When it is 4, it goes out as id __ID_type with value 4L.
		long typeValue = __id24 != 0 ? type : 0L;
		// The boolean is sent as 1 or 0 in a long slot and is always written, since __ID_isFirst
		// is never 0.
		long isFirstValue = entity.isFirst() ? 1L : 0L;
		int __id35 = audiencesKey != null ? __ID_audiencesKey : 0;
		int __id36 = json != null ? __ID_json : 0;
		// Flag 2 finishes the object, so this call must come last and carries the real entity id.
		// audiencesKey and json use the first two string slots, while type and isFirst use the
		// first two long slots.
		long newId = collect313311(this.cursor, entity.getId(), 2, __id35, audiencesKey, __id36, json, 0, null, 0, null, __id24, typeValue, __ID_isFirst, isFirstValue, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
		long __assignedId = newId;
		entity.setId(__assignedId);
		return __assignedId;
	}
	
	static {
		// All twelve ids are read from MessageData2_, which initializes that class before they are
		// used.
		__ID_title = MessageData2_.title.id;
		__ID_message = MessageData2_.message.id;
		__ID_date = MessageData2_.date.id;
		__ID_time = MessageData2_.time.id;
		__ID_type = MessageData2_.type.id;
		__ID_imageUrl = MessageData2_.imageUrl.id;
		__ID_internalLink = MessageData2_.internalLink.id;
		__ID_externalLink = MessageData2_.externalLink.id;
		__ID_goTo = MessageData2_.goTo.id;
		__ID_audiencesKey = MessageData2_.audiencesKey.id;
		__ID_json = MessageData2_.json.id;
		__ID_isFirst = MessageData2_.isFirst.id;
	}
	
	@Internal
	public static final class Factory implements CursorFactory<MessageData2> {
		@Override
		public Cursor<MessageData2> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new MessageData2Cursor(tx, cursor, boxStore);
		}
		
		public Factory() {
		}
	}
}
