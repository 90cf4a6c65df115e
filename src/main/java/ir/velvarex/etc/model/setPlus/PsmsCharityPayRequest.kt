/*
 * Pairs a Long amount with an Int code for a charity payment.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsCharityPayRequest(
    val amount: Long,
    val code: Int
)
