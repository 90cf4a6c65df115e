/*
 * Payment reply: action code, message, nullable error list, reference and trace numbers, payload.
 */
package ir.velvarex.etc.model.setPlus

data class MplCreditPaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MplCreditPaymentData
)
