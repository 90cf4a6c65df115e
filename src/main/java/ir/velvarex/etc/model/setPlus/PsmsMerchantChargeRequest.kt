/*
 * Groups an integer code, a Long amount and an integer installment count.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsMerchantChargeRequest(
    val code: Int,
    val amount: Long,
    val installmentCount: Int
)
