/*
 * Immutable cashout input; installmentCount is nullable, so a request may carry no installment
 * count.
 */
package ir.velvarex.etc.model.setPlus

data class CreditCashoutRequest(
    val amount: Long,
    val destName: String,
    val requestDate: String,
    val paymentId: String,
    val description: String,
    val installmentCount: Int?,
)
