/*
 * Payment reply envelope whose data field is untyped and may be null.
 */
package ir.velvarex.etc.model.setPlus

data class MacsBehamrahPaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
