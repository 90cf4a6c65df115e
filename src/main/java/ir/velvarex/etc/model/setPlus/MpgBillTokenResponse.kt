/*
 * Bill token reply with action code and message, a nullable error list, reference and trace
 * numbers, and MpgBillTokenData holding the key and session id.
 */
package ir.velvarex.etc.model.setPlus

data class MpgBillTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MpgBillTokenData
)
