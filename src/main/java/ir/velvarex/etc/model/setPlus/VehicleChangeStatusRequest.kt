/*
 * Pairs a plate number with an integer status to request a vehicle status change.
 */
package ir.velvarex.etc.model.setPlus

data class VehicleChangeStatusRequest(
    val plateNo: String,
    val status: Int
)
