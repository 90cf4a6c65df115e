/*
 * Immutable holder nested as data in MplSalePaymentResponse; only the Long amount is non-null.
 */
package ir.velvarex.etc.model.setPlus

data class MplSalePaymentData(
    val amount: Long,
    val bankRRN: String?,
    val rrn: String?,
    val ewalletTransactionNumber: String?
)
