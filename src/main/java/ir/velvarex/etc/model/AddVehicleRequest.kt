/*
 * Describes a vehicle for a mobile number; vin and vinImage may be null.
 */
package ir.velvarex.etc.model

data class AddVehicleRequest(
    val mobile: String,
    val title: String,
    val pelakNo: String,
    val vehicleClassId: Int,
    val pelakType: Int,
    val vin: String?,
    val vinImage: ByteArray?
)
