/*
 * Sale payment result with a Long amount and three nullable references: bank RRN, RRN and e-wallet
 * transaction number.
 */
package ir.velvarex.etc.model.setPlus

data class MpgSalePaymentData(
    val amount: Long,
    val bankRRN: String?,
    val rrn: String?,
    val ewalletTransactionNumber: String?
)
