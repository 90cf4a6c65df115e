/*
 * Holds an action code and message plus an order id, a token and an expiry date kept as a plain
 * string.
 */
package ir.velvarex.etc.model

data class MPLBillTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val orderId: Long,
    val token: String,
    val expireDate: String
)
