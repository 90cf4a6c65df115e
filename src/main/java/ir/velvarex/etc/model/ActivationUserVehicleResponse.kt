/*
 * Returns only an action code, a message and the points assigned, with no payload.
 */
package ir.velvarex.etc.model

data class ActivationUserVehicleResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int
)
