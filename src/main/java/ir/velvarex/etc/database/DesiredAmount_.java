/*
 * Describes the DesiredAmount entity to ObjectBox: its name, entity id 2, an id property and one
 * long amount property, plus its cursor factory and id getter. A static block creates the single
 * instance first and then the properties that point to it, and the interface methods return these
 * static values or matching literals.
 */
package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DesiredAmount_ implements EntityInfo<DesiredAmount> {
	public static final Property<DesiredAmount> id;
	
	public static final Property<DesiredAmount> amount;
	public static final Property<DesiredAmount>[] __ALL_PROPERTIES;
	public static final Property<DesiredAmount> __ID_PROPERTY;
	public static final DesiredAmount_ __INSTANCE;
	public static final String __ENTITY_NAME = "DesiredAmount";
	public static final String __DB_NAME = "DesiredAmount";
	public static final int __ENTITY_ID = 2;
	public static final Class<DesiredAmount> __ENTITY_CLASS;
	public static final CursorFactory<DesiredAmount> __CURSOR_FACTORY;
	@Internal
	public static final DesiredAmount_.DesiredAmountIdGetter __ID_GETTER;
	
	@Override
	public String getEntityName() {
		// The returned name, along with the db name and entity id below, must match the constants
		// declared above.
		return "DesiredAmount";
	}
	
	@Override
	public int getEntityId() {
		return 2;
	}
	
	@Override
	public Class<DesiredAmount> getEntityClass() {
		return __ENTITY_CLASS;
	}
	
	@Override
	public String getDbName() {
		return "DesiredAmount";
	}
	
	@Override
	public Property<DesiredAmount>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}
	
	@Override
	public Property<DesiredAmount> getIdProperty() {
		return __ID_PROPERTY;
	}
	
	@Override
	public IdGetter<DesiredAmount> getIdGetter() {
		return __ID_GETTER;
	}
	
	@Override
	public CursorFactory<DesiredAmount> getCursorFactory() {
		return __CURSOR_FACTORY;
	}
	
	static {
		// __INSTANCE is assigned before the properties are built because each Property takes it as
		// its owner.
		DesiredAmount_ instance = new DesiredAmount_();
		__INSTANCE = instance;
		// Passing true marks id as the id property. Ordinals 0 and 1 match the positions in
		// __ALL_PROPERTIES, and property ids 1 and 2 are what the cursor passes to the store.
		id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
		amount = new Property(__INSTANCE, 1, 2, Long.TYPE, "amount");
		__ALL_PROPERTIES = new Property[]{id, amount};
		__ID_PROPERTY = id;
		__ENTITY_CLASS = DesiredAmount.class;
		__CURSOR_FACTORY = new DesiredAmountCursor.Factory();
		__ID_GETTER = new DesiredAmount_.DesiredAmountIdGetter();
	}
	
	@Internal
	public static final class DesiredAmountIdGetter implements IdGetter<DesiredAmount> {
		@Override
		public long getId(DesiredAmount object) {
			// A value of 0 here means the entity has not yet been stored.
			return object.getId();
		}
		
		public DesiredAmountIdGetter() {
		}
	}
}
