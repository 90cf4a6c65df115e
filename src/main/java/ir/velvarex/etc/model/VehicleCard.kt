/*
 * Holds one vehicle record: class, title, optional VIN, a plate split into parts around a letter,
 * and mutable type, user id and image bytes.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.data.PlateLetter
import ir.velvarex.etc.data.VehicleClass

/**
 * Generated equals and hashCode compare vehicleCardImage by array reference, not by content.
 */
data class VehicleCard(
    val id: Long,
    val vehicleClass: VehicleClass,
    val vehicleTitle: String,
    val vehicleVIN: String?,
    val plate2Num: String,
    val plateLetter: PlateLetter,
    val plate3Num: String,
    val plateIR: String,
    var plateType: Int,
    var userVehicleId: String,
    var vehicleCardImage: ByteArray?
)
