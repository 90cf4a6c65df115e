/*
 * Pairs a Long amount with a bankRRN string that may be null.
 */
package ir.velvarex.etc.model.setPlus

data class MplCreditInstallmentPaymentData(
    val amount: Long,
    val bankRRN: String?
)
