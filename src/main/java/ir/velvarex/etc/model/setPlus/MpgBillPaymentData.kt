/*
 * Holds a Long amount plus three nullable reference strings.
 */
package ir.velvarex.etc.model.setPlus

data class MpgBillPaymentData(
    val amount: Long,
    val bankRRN: String?,
    val rrn: String?,
    val ewalletTransactionNumber: String?,
)
