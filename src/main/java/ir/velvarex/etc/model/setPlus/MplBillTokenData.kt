/*
 * Carries a token, its expiry time kept as plain text, and a Long order id.
 */
package ir.velvarex.etc.model.setPlus

data class MplBillTokenData(
    val token: String,
    val expireDateTime: String,
    val orderId: Long
)
