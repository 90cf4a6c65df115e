/*
 * Wraps a MplBillPaymentData with an action code and message, optional error messages, and
 * reference and trace numbers.
 */
package ir.velvarex.etc.model.setPlus

data class MplBillPaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MplBillPaymentData
)
