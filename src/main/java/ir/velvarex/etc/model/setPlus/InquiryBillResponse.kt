/*
 * Response envelope whose nullable data field carries a `UtilityBillResponse`; `errorMessages` may
 * also be null.
 */
package ir.velvarex.etc.model.setPlus

data class InquiryBillResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: UtilityBillResponse?
)
