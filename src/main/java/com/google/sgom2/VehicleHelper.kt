package com.google.sgom2

import android.content.Context
import ir.velvarex.etc.data.DataKt
import ir.velvarex.etc.data.PlateLetter
import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.database.Vehicle
import ir.velvarex.etc.model.Plate
import ir.velvarex.etc.model.VehicleCard

/**
 * Plate numbers as the server keeps them: a car plate is nine digits, two digits, the letter's
 * two-digit code, three digits and the province code ("12" "23" "345" "67" for 12 ف 345 ایران 67);
 * a motorcycle plate is eight digits, three then five.
 */
object VehicleHelper {

    @JvmStatic
    fun parsePlate(plateNo: String): Plate {
        val letterCode = plateNo.substring(2, 4)
        val letter = DataKt.PLATE_LETTERS.firstOrNull { it.licencePlateId == letterCode }
            ?: PlateLetter("", letterCode)
        return Plate(plateNo.substring(0, 2), letter, plateNo.substring(4, 7), plateNo.substring(7, 9))
    }

    @JvmStatic
    fun parseSavaariPlate(plateNo: String): Plate = parsePlate(plateNo)

    /** The plate and its text as printed: "12 ف 345 - 67". */
    @JvmStatic
    fun splitSavaariPlate(plateNo: String): Pair<Plate, String> {
        val plate = parsePlate(plateNo)
        return Pair(plate, "${plate.plate2Num} ${plate.plateLetter.licencePlateName} ${plate.plate3Num} - ${plate.plateIR}")
    }

    @JvmStatic
    fun getPlateLabel(plateNo: String): Pair<Plate, String> = splitSavaariPlate(plateNo)

    /** A motorcycle plate's three-digit and five-digit parts. */
    @JvmStatic
    fun parseMotoriPlate(plateNo: String): Pair<String, String> =
        Pair(plateNo.substring(0, 3), plateNo.substring(3))

    @JvmStatic
    fun splitPlate(plateNo: String): Pair<String, String> = parseMotoriPlate(plateNo)

    @JvmStatic
    fun getVehicleClassName(vehicleClassTypeId: Int): String =
        DataKt.VEHICLE_CLASSES.firstOrNull { it.vehicleClassId == vehicleClassTypeId }?.vehicleClassName ?: ""

    /** Keeps the vehicle card on the phone, replacing the stored card of the same plate. */
    @JvmStatic
    fun saveCard(context: Context, card: VehicleCard) {
        val box = ObjectBox.boxStore.boxFor(Vehicle::class.java)
        box.remove(box.all.filter {
            it.plate2Num == card.plate2Num && it.plateLetterName == card.plateLetter.licencePlateName &&
                it.plate3Num == card.plate3Num && it.plateIR == card.plateIR
        })
        box.put(Vehicle(0, card.vehicleClass.vehicleClassName, card.vehicleClass.vehicleClassId, card.vehicleTitle,
            card.vehicleVIN, card.plate2Num, card.plateLetter.licencePlateName, card.plateLetter.licencePlateId.toIntOrNull() ?: 0,
            card.plate3Num, card.plateIR, card.plateType, card.userVehicleId, card.vehicleCardImage))
    }
}
