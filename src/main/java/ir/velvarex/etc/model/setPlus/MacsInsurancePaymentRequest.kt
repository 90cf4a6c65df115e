/*
 * Same fields as MacsGamePaymentRequest, with insuranceName in place of gameName.
 */
package ir.velvarex.etc.model.setPlus

data class MacsInsurancePaymentRequest(
    val traceNumber: String,
    val amount: Long,
    val insuranceName: String,
    val paymentType: Int,
    val transactionNumber: String,
    val serviceType: Int,
)
