/*
 * Sale token reply payload: a key and a session ID, both strings.
 */
package ir.velvarex.etc.model.setPlus

data class MpgSaleTokenData(
    val key: String,
    val sessionId: String
)
