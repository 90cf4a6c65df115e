/*
 * Installment payment reply: action code, message, nullable error list, reference and trace
 * numbers, and payload.
 */
package ir.velvarex.etc.model.setPlus

data class MplCreditInstallmentPaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MplCreditInstallmentPaymentData
)
