/*
 * Repeats the status, message and data fields of MplBillPaymentRequest and adds facility and
 * customer strings and a second integer status.
 */
package ir.velvarex.etc.model.setPlus

data class MplCreditInstallmentPaymentRequest(
    val status: Int,
    val message: String,
    val data: String,
    val facilityNumber: String,
    val customerId: String,
    val actionStatus: Int
)
