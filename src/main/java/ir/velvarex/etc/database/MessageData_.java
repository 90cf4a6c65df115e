/*
 * Describes the MessageData entity to ObjectBox: its name, entity id, six properties, id getter
 * and cursor factory. All of these are held as static constants that the EntityInfo getters hand
 * back unchanged. The entity id 3 and the property ids 1 to 6 repeat what
 * MyObjectBox.buildEntityMessageData writes into the model, so the two files must be changed
 * together.
 */
package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MessageData". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MessageData_ implements EntityInfo<MessageData> {

    public static final String __DB_NAME = "MessageData";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "MessageData";

    public static final Class<MessageData> __ENTITY_CLASS = MessageData.class;

    public static final CursorFactory<MessageData> __CURSOR_FACTORY = new MessageDataCursor.Factory();

    @Internal
    public static final MessageDataIdGetter __ID_GETTER = new MessageDataIdGetter();

    /**
     * Must stay above the Property fields, because static fields initialise in textual order and
     * each Property receives this instance, which would still be null if it were declared later.
     */
    public final static MessageData_ __INSTANCE = new MessageData_();

    /**
     * The arguments are the owning entity, the ordinal (0 to 5), the model property id (1 to 6),
     * the Java type and the name. The extra true marks this as the id property, whose database
     * name is also "id".
     */
    public final static Property<MessageData> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<MessageData> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");

    public final static Property<MessageData> message = new Property<>(__INSTANCE, 2, 3, String.class, "message");

    public final static Property<MessageData> date = new Property<>(__INSTANCE, 3, 4, String.class, "date");

    public final static Property<MessageData> time = new Property<>(__INSTANCE, 4, 5, String.class, "time");

    public final static Property<MessageData> link = new Property<>(__INSTANCE, 5, 6, String.class, "link");

    /**
     * Kept in the same order as the ordinals 0 to 5 given to the properties, so that the position
     * of each entry in the array equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MessageData>[] __ALL_PROPERTIES = new Property[]{
        id,
        title,
        message,
        date,
        time,
        link
    };

    public final static Property<MessageData> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<MessageData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<MessageData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MessageData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MessageData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MessageData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    public static final class MessageDataIdGetter implements IdGetter<MessageData> {
        @Override
        public long getId(MessageData object) {
            // A null object throws NullPointerException here.
            return object.getId();
        }
    }

}
