/*
 * Holds one vehicle record; vin and vinImage may be null, and the generated equals compares
 * vinImage by array reference, not by content.
 */
package ir.velvarex.etc.model

data class UserVehicle(
    val userVehicleId: String,
    val code: Int,
    val title: String,
    val pelakNo: String,
    val pelakType: Int,
    val vehicleClassId: Int,
    val vin: String?,
    val status: Int,
    val vinImage: ByteArray?
)
