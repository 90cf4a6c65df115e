/*
 * Writes Vehicle entities into an ObjectBox store through a native cursor handle. Property ids are
 * copied from Vehicle_, and put spreads the entity's fields over three collect calls on one
 * record. The first call, flagged PUT_FLAG_FIRST, opens the record, the middle one adds strings,
 * and the last, flagged PUT_FLAG_COMPLETE, finishes it and returns the stored ID. Factory lets the
 * library build this cursor for a transaction.
 */
package ir.velvarex.etc.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for {@link Vehicle} with
 * {@link Cursor#put(Object)} compiled in.
 */
public final class VehicleCursor extends Cursor<Vehicle> {
	public final static Vehicle_.VehicleIdGetter ID_GETTER =
	    Vehicle_.__ID_GETTER;

		/**
		 * Property ids 2 to 13 from Vehicle_, telling the native collect calls which column each
		 * value fills.
		 */
		public final static int __ID_vehicleClassName =
		    Vehicle_.vehicleClassName.id;
		public final static int __ID_vehicleClassId =
		    Vehicle_.vehicleClassId.id;
		public final static int __ID_vehicleTitle =
		    Vehicle_.vehicleTitle.id;
		public final static int __ID_vehicleVIN =
		    Vehicle_.vehicleVIN.id;
		public final static int __ID_plate2Num =
		    Vehicle_.plate2Num.id;
		public final static int __ID_plateLetterName =
		    Vehicle_.plateLetterName.id;
		public final static int __ID_plateLetterId =
		    Vehicle_.plateLetterId.id;
		public final static int __ID_plate3Num =
		    Vehicle_.plate3Num.id;
		public final static int __ID_plateIR =
		    Vehicle_.plateIR.id;
		public final static int __ID_plateType =
		    Vehicle_.plateType.id;
		public final static int __ID_userVehicleId =
		    Vehicle_.userVehicleId.id;
		public final static int __ID_vehicleCardImage =
		    Vehicle_.vehicleCardImage.id;

	public VehicleCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, Vehicle_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(Vehicle entity) {
		return ID_GETTER.getId(entity);
	}

	/**
	 * Puts an object into its box.
	 *
	 * @return The ID of the object within its box.
	 */
	@Override
	public final long put(Vehicle entity) {
		// A null reference field gets property id 0, which makes the collect call skip that slot
		// and leave the column unset. For example, a Vehicle with no VIN passes 0 and null in the
		// VIN slot.
		String vehicleClassName = entity.getVehicleClassName();
		int __id1 = vehicleClassName != null ? __ID_vehicleClassName : 0;
		String vehicleTitle = entity.getVehicleTitle();
		int __id3 = vehicleTitle != null ? __ID_vehicleTitle : 0;
		String vehicleVIN = entity.getVehicleVIN();
		int __id4 = vehicleVIN != null ? __ID_vehicleVIN : 0;
		String plate2Num = entity.getPlate2Num();
		int __id5 = plate2Num != null ? __ID_plate2Num : 0;
		byte[] vehicleCardImage = entity.getVehicleCardImage();
		int __id12 = vehicleCardImage != null ? __ID_vehicleCardImage : 0;

		// This call takes four strings and up to three byte arrays. Only one byte array exists, so
		// the two trailing slots are passed as id 0 with null.
		collect430000(cursor, 0, PUT_FLAG_FIRST,
				__id1, vehicleClassName,
				__id3, vehicleTitle,
				__id4, vehicleVIN,
				__id5, plate2Num,
				__id12, vehicleCardImage,
				0, null,
				0, null
		);

		String plateLetterName = entity.getPlateLetterName();
		int __id6 = plateLetterName != null ? __ID_plateLetterName : 0;
		String plate3Num = entity.getPlate3Num();
		int __id8 = plate3Num != null ? __ID_plate3Num : 0;
		String plateIR = entity.getPlateIR();
		int __id9 = plateIR != null ? __ID_plateIR : 0;
		String userVehicleId = entity.getUserVehicleId();
		int __id11 = userVehicleId != null ? __ID_userVehicleId : 0;

		// Flags 0 mark a middle call that extends the open record without starting or finishing
		// it.
		collect400000(cursor, 0, 0,
				__id6, plateLetterName,
				__id8, plate3Num,
				__id9, plateIR,
				__id11, userVehicleId);

		// The ints are primitives, so they are always written under their real ids, and the unused
		// fourth numeric slot gets id 0. The entity's current id is the key: 0 asks for a new ID,
		// while a nonzero id overwrites that record.
		long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
				__ID_vehicleClassId, entity.getVehicleClassId(),
				__ID_plateLetterId, entity.getPlateLetterId(),
				__ID_plateType, entity.getPlateType(),
				0, 0);
		// Writing the ID back lets a later put of the same object update its record instead of
		// inserting a copy.
		entity.setId(__assignedId);
		return __assignedId;
	}

	@Internal
	public static final class Factory implements CursorFactory<Vehicle> {
		@Override
		public Cursor<Vehicle> createCursor(Transaction tx, long cursor,BoxStore boxStoreForEntities) {
			return new VehicleCursor(tx, cursor, boxStoreForEntities);
		}
	}
}
