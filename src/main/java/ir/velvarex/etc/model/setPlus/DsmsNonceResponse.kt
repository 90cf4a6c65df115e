/*
 * Immutable response envelope with action code, messages, tracking numbers, nullable errorMessages
 * and a required nonce payload.
 */
package ir.velvarex.etc.model.setPlus

data class DsmsNonceResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: DsmsNonceData
)
