/*
 * Immutable result holding an action code, its message and an integer pointAssigned value.
 */
package ir.velvarex.etc.model

data class EditVehicleResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int
)
