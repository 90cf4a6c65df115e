/*
 * Returns the usual action code, message and points, plus the new userVehicleId.
 */
package ir.velvarex.etc.model

data class AddVehicleResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val userVehicleId: String
)
