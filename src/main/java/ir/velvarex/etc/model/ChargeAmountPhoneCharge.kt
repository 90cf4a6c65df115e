/*
 * Pairs an integer code with a Long amount as one immutable value.
 */
package ir.velvarex.etc.model

data class ChargeAmountPhoneCharge(
   val code: Int,
   val amount: Long,
)
