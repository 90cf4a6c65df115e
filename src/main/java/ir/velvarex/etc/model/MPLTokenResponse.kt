/*
 * Immutable value holding a result code and message, order id, token and expiry text.
 */
package ir.velvarex.etc.model

data class MPLTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val orderId: Long,
    val token: String,
    val expireDate: String
)
