/*
 * Describes the BillData entity to ObjectBox: its name, entity id 1, four properties, and the
 * objects that create cursors and read ids. A static block builds one shared instance, then the
 * Property objects that refer back to it, then the property array, cursor factory and id getter.
 * Each interface method returns one of these static values or a literal.
 */
package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BillData_ implements EntityInfo<BillData> {
	public static final Property<BillData> id;
	
	public static final Property<BillData> billTypeId;
	
	public static final Property<BillData> billTitle;
	
	public static final Property<BillData> billContent;
	public static final Property<BillData>[] __ALL_PROPERTIES;
	public static final Property<BillData> __ID_PROPERTY;
	public static final BillData_ __INSTANCE;
	public static final String __ENTITY_NAME = "BillData";
	public static final String __DB_NAME = "BillData";
	public static final int __ENTITY_ID = 1;
	public static final Class<BillData> __ENTITY_CLASS;
	public static final CursorFactory<BillData> __CURSOR_FACTORY;
	@Internal
	public static final BillData_.BillDataIdGetter __ID_GETTER;
	
	@Override
	public String getEntityName() {
		// The literals returned here and by getDbName and getEntityId repeat __ENTITY_NAME,
		// __DB_NAME and __ENTITY_ID, so a change must be made in both places.
		return "BillData";
	}
	
	@Override
	public int getEntityId() {
		return 1;
	}
	
	@Override
	public Class<BillData> getEntityClass() {
		return __ENTITY_CLASS;
	}
	
	@Override
	public String getDbName() {
		return "BillData";
	}
	
	@Override
	public Property<BillData>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}
	
	@Override
	public Property<BillData> getIdProperty() {
		return __ID_PROPERTY;
	}
	
	@Override
	public IdGetter<BillData> getIdGetter() {
		return __ID_GETTER;
	}
	
	@Override
	public CursorFactory<BillData> getCursorFactory() {
		return __CURSOR_FACTORY;
	}
	
	static {
		// The instance must exist before the properties because each Property is built with it as
		// its owner.
		BillData_ instance = new BillData_();
		__INSTANCE = instance;
		// The arguments are ordinal, property id, Java type and field name. Only id passes true,
		// which marks it as the id property, with db name "id". For example, billTitle has ordinal
		// 2 and property id 3, and the cursor reads that id.
		id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
		billTypeId = new Property(__INSTANCE, 1, 2, Integer.TYPE, "billTypeId");
		billTitle = new Property(__INSTANCE, 2, 3, String.class, "billTitle");
		billContent = new Property(__INSTANCE, 3, 4, String.class, "billContent");
		// The array order follows the ordinals 0 to 3.
		__ALL_PROPERTIES = new Property[]{id, billTypeId, billTitle, billContent};
		__ID_PROPERTY = id;
		__ENTITY_CLASS = BillData.class;
		__CURSOR_FACTORY = new BillDataCursor.Factory();
		__ID_GETTER = new BillData_.BillDataIdGetter();
	}
	
	@Internal
	public static final class BillDataIdGetter implements IdGetter<BillData> {
		@Override
		public long getId(BillData object) {
			// Reads the id straight from the entity. It is 0 until a put assigns one.
			return object.getId();
		}
		
		public BillDataIdGetter() {
		}
	}
}
