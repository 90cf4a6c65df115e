/*
 * Holds the result of a bill token request; data carries the urlToken, and only errorMessages is
 * nullable.
 */
package ir.velvarex.etc.model.setPlus

data class IpgBillTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: IpgBillTokenData
)
