/*
 * Token payload: token, expiry as text, and Long order id.
 */
package ir.velvarex.etc.model.setPlus

data class MplCreditTokenData(val token: String, val expireDateTime: String, val orderId: Long)
