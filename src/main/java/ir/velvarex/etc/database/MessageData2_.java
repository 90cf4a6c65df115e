/*
 * Describes the MessageData2 entity to ObjectBox: its name, entity id 4, thirteen properties
 * including id, and its cursor factory and id getter. A static block creates the single instance,
 * then builds each Property with that instance as owner, then assembles the property array,
 * factory and id getter. The interface methods only return these static values or literals that
 * repeat the constants.
 */
package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MessageData2_ implements EntityInfo<MessageData2> {
	public static final Property<MessageData2> id;
	
	public static final Property<MessageData2> title;
	
	public static final Property<MessageData2> message;
	
	public static final Property<MessageData2> date;
	
	public static final Property<MessageData2> time;
	
	public static final Property<MessageData2> type;
	
	public static final Property<MessageData2> imageUrl;
	
	public static final Property<MessageData2> internalLink;
	
	public static final Property<MessageData2> externalLink;
	
	public static final Property<MessageData2> goTo;
	
	public static final Property<MessageData2> audiencesKey;
	
	public static final Property<MessageData2> json;
	
	public static final Property<MessageData2> isFirst;
	public static final Property<MessageData2>[] __ALL_PROPERTIES;
	public static final Property<MessageData2> __ID_PROPERTY;
	public static final MessageData2_ __INSTANCE;
	public static final String __ENTITY_NAME = "MessageData2";
	public static final String __DB_NAME = "MessageData2";
	/**
	 * This value is repeated in getEntityId, so both must stay equal.
	 */
	public static final int __ENTITY_ID = 4;
	public static final Class<MessageData2> __ENTITY_CLASS;
	public static final CursorFactory<MessageData2> __CURSOR_FACTORY;
	@Internal
	public static final MessageData2_.MessageData2IdGetter __ID_GETTER;
	
	@Override
	public String getEntityName() {
		return "MessageData2";
	}
	
	@Override
	public int getEntityId() {
		return 4;
	}
	
	@Override
	public Class<MessageData2> getEntityClass() {
		return __ENTITY_CLASS;
	}
	
	@Override
	public String getDbName() {
		return "MessageData2";
	}
	
	@Override
	public Property<MessageData2>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}
	
	@Override
	public Property<MessageData2> getIdProperty() {
		return __ID_PROPERTY;
	}
	
	@Override
	public IdGetter<MessageData2> getIdGetter() {
		return __ID_GETTER;
	}
	
	@Override
	public CursorFactory<MessageData2> getCursorFactory() {
		return __CURSOR_FACTORY;
	}
	
	static {
		// The instance has to be built before the properties, which all refer to it.
		MessageData2_ instance = new MessageData2_();
		__INSTANCE = instance;
		// The arguments are ordinal, property id, Java type and name, and only id is flagged as
		// the id property. Each property id is its ordinal plus one; for example, json has ordinal
		// 11 and property id 12.
		id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
		title = new Property(__INSTANCE, 1, 2, String.class, "title");
		message = new Property(__INSTANCE, 2, 3, String.class, "message");
		date = new Property(__INSTANCE, 3, 4, String.class, "date");
		time = new Property(__INSTANCE, 4, 5, String.class, "time");
		// Integer.class rather than a primitive type lets type be null, which the cursor handles
		// by skipping it. isFirst uses Boolean.TYPE and so always has a value.
		type = new Property(__INSTANCE, 5, 6, Integer.class, "type");
		imageUrl = new Property(__INSTANCE, 6, 7, String.class, "imageUrl");
		internalLink = new Property(__INSTANCE, 7, 8, String.class, "internalLink");
		externalLink = new Property(__INSTANCE, 8, 9, String.class, "externalLink");
		goTo = new Property(__INSTANCE, 9, 10, String.class, "goTo");
		audiencesKey = new Property(__INSTANCE, 10, 11, String.class, "audiencesKey");
		json = new Property(__INSTANCE, 11, 12, String.class, "json");
		isFirst = new Property(__INSTANCE, 12, 13, Boolean.TYPE, "isFirst");
		// The array lists the properties in ordinal order, 0 to 12.
		__ALL_PROPERTIES = new Property[]{id, title, message, date, time, type, imageUrl, internalLink, externalLink, goTo, audiencesKey, json, isFirst};
		__ID_PROPERTY = id;
		__ENTITY_CLASS = MessageData2.class;
		__CURSOR_FACTORY = new MessageData2Cursor.Factory();
		__ID_GETTER = new MessageData2_.MessageData2IdGetter();
	}
	
	@Internal
	public static final class MessageData2IdGetter implements IdGetter<MessageData2> {
		@Override
		public long getId(MessageData2 object) {
			return object.getId();
		}
		
		public MessageData2IdGetter() {
		}
	}
}
