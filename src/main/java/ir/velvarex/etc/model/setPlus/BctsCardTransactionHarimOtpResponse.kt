/*
 * Same envelope fields as the card holder response, but data is untyped and may be null.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardTransactionHarimOtpResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
