/*
 * Nested as data in MplSaleTokenResponse; expireDateTime stays an unparsed String and orderId is a
 * Long.
 */
package ir.velvarex.etc.model.setPlus

data class MplSaleTokenData(
    val token: String,
    val expireDateTime: String,
    val orderId: Long
)
