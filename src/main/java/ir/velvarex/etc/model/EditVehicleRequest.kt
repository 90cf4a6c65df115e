/*
 * Carries edits for one user vehicle, where vin and vinImage may be null; the generated equals
 * compares vinImage by array reference, not by content.
 */
package ir.velvarex.etc.model

data class EditVehicleRequest(
    val userVehicleId: String,
    val title: String,
    val vehicleClassId: Int,
    val vin: String?,
    val vinImage: ByteArray?
)
