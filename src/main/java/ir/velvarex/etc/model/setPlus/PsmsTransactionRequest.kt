/*
 * Immutable value grouping an enquiry's amount, merchant details, payment type and transaction
 * number.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsTransactionRequest(
    val enquiryId: String,
    val amount: Long,
    val merchantId: String,
    val merchantName: String,
    val paymentType: Int,
    val transactionNumber: String
)
