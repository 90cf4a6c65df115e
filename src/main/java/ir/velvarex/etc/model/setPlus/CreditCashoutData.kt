/*
 * Pairs a cashout's transaction number with a credit RRN that may be null.
 */
package ir.velvarex.etc.model.setPlus

data class CreditCashoutData(
    val trxNo: String,
    val creditRRN: String?,
)
