/*
 * Immutable toll payment result with an action code, an action message and assigned points.
 */
package ir.velvarex.etc.model

data class TollPaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int
)
