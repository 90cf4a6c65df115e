/*
 * Has the same envelope fields as MplBillPaymentResponse, but its data is a MplBillTokenData.
 */
package ir.velvarex.etc.model.setPlus

data class MplBillTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MplBillTokenData
)
