/*
 * Describes the Vehicle entity to ObjectBox: its names, entity id 9, one Property per stored
 * field, and helpers for reading ids and creating cursors. Each Property records the owning entity
 * info, its ordinal, its property id and its Java type. VehicleCursor copies those property ids
 * for its writes. The getters return the static fields, so every caller shares one set of objects.
 */
package ir.velvarex.etc.database;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Vehicle".
 */
public final class Vehicle_ implements EntityInfo<Vehicle> {

	// Leave INSTANCE and entity class members above the properties.

	public static final Class<Vehicle> __ENTITY_CLASS = Vehicle.class;

	public static final String __DB_NAME = "Vehicle";

	public static final int __ENTITY_ID = 9;

	public static final String __ENTITY_NAME = "Vehicle";

	/** Singleton instance. */
	public static final Vehicle_ __INSTANCE = new Vehicle_();

	/**
	 * Arguments are entity info, ordinal, property id, type and name; the extra two mark this as
	 * the ID property and give its database name. Each Property reads __INSTANCE during static
	 * initialization, so declared below it, __INSTANCE would still be null.
	 */
	public static final Property<Vehicle> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

	public static final Property<Vehicle> vehicleClassName = new Property<>(__INSTANCE, 1, 2, String.class, "vehicleClassName");

	public static final Property<Vehicle> vehicleClassId = new Property<>(__INSTANCE, 2, 3, int.class, "vehicleClassId");

	public static final Property<Vehicle> vehicleTitle = new Property<>(__INSTANCE, 3, 4, String.class, "vehicleTitle");

	public static final Property<Vehicle> vehicleVIN = new Property<>(__INSTANCE, 4, 5, String.class, "vehicleVIN");

	public static final Property<Vehicle> plate2Num = new Property<>(__INSTANCE, 5, 6, String.class, "plate2Num");

	public static final Property<Vehicle> plateLetterName = new Property<>(__INSTANCE, 6, 7, String.class, "plateLetterName");

	public static final Property<Vehicle> plateLetterId = new Property<>(__INSTANCE, 7, 8, int.class, "plateLetterId");

	public static final Property<Vehicle> plate3Num = new Property<>(__INSTANCE, 8, 9, String.class, "plate3Num");

	public static final Property<Vehicle> plateIR = new Property<>(__INSTANCE, 9, 10, String.class, "plateIR");

	public static final Property<Vehicle> plateType = new Property<>(__INSTANCE, 10, 11, int.class, "plateType");

	public static final Property<Vehicle> userVehicleId = new Property<>(__INSTANCE, 11, 12, String.class, "userVehicleId");

	public static final Property<Vehicle> vehicleCardImage = new Property<>(__INSTANCE, 12, 13, byte[].class, "vehicleCardImage");

	/**
	 * Order follows ordinals 0 to 12, so index i holds the property whose ordinal is i.
	 */
	@SuppressWarnings("unchecked")
	public static final Property<Vehicle>[] __ALL_PROPERTIES = new Property[]{
		id,
		vehicleClassName,
		vehicleClassId,
		vehicleTitle,
		vehicleVIN,
		plate2Num,
		plateLetterName,
		plateLetterId,
		plate3Num,
		plateIR,
		plateType,
		userVehicleId,
		vehicleCardImage
	};

	/**
	 * Same object as id, so getIdProperty() and getAllProperties()[0] are identical.
	 */
	public static final Property<Vehicle> __ID_PROPERTY = id;

	@Override
	public String getEntityName() {
		return __ENTITY_NAME;
	}

	@Override
	public int getEntityId() {
		return __ENTITY_ID;
	}

	@Override
	public Class<Vehicle> getEntityClass() {
		return __ENTITY_CLASS;
	}

	@Override
	public String getDbName() {
		return __DB_NAME;
	}

	@Override
	public Property<Vehicle>[] getAllProperties() {
		return __ALL_PROPERTIES;
	}

	@Override
	public Property<Vehicle> getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public IdGetter<Vehicle> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<Vehicle> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	/**
	 * Reads the id through the entity's getter; VehicleCursor.getId delegates here through
	 * ID_GETTER.
	 */
	@Internal
	public static final class VehicleIdGetter implements IdGetter<Vehicle> {
		@Override
		public long getId(Vehicle object) {
			return object.getId();
		}
	}

	/** Cursor factory for this entity. */
	public static final CursorFactory<Vehicle> __CURSOR_FACTORY = new VehicleCursor.Factory();
	@Internal
	public static final VehicleIdGetter __ID_GETTER = new VehicleIdGetter();
}
