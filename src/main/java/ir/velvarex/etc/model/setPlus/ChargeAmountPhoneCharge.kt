/*
 * Pairs an integer code with an amount and its amountMinusTax value.
 */
package ir.velvarex.etc.model.setPlus

data class ChargeAmountPhoneCharge(
    val code: Int,
    val amount: Int,
    val amountMinusTax: Int,
)
