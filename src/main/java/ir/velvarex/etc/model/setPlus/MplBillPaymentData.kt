/*
 * Bill payment result: amount as a Long, while the three reference fields are nullable strings.
 */
package ir.velvarex.etc.model.setPlus

data class MplBillPaymentData(
    val amount: Long,
    val bankRRN: String?,
    val rrn: String?,
    val ewalletTransactionNumber: String?
)
