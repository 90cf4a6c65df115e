/*
 * Pairs a key with a session id, as the payload carried by MpgBillTokenResponse.
 */
package ir.velvarex.etc.model.setPlus

data class MpgBillTokenData(
    val key: String,
    val sessionId: String
)
