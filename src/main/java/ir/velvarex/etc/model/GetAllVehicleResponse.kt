/*
 * Result carrying action code, message, pointAssigned and a read-only List of UserVehicle entries.
 */
package ir.velvarex.etc.model

data class GetAllVehicleResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val listUserVehicle: List<UserVehicle>
)
