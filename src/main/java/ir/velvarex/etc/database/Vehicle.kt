/*
 * Persists a vehicle's class, title, optional VIN, plate parts and optional card image bytes as
 * one ObjectBox row.
 */
package ir.velvarex.etc.database

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Only vehicleVIN and vehicleCardImage may be null.
 */
@Entity
data class Vehicle(
    @Id var id: Long,
    var vehicleClassName: String,
    var vehicleClassId: Int,
    var vehicleTitle: String,

    var vehicleVIN: String?,

    var plate2Num: String,
    var plateLetterName: String,
    var plateLetterId: Int,
    var plate3Num: String,
    var plateIR: String,
    var plateType: Int,

    var userVehicleId: String,
    var vehicleCardImage: ByteArray?
)
