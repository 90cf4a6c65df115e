/*
 * Payment payload: Long amount and a nullable bank RRN value.
 */
package ir.velvarex.etc.model.setPlus

data class MplCreditPaymentData(val amount: Long, val bankRRN: String?)
