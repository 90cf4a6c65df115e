/*
 * Carries a card transfer request; amount and installment count stay strings.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsTransferToCardRequest(
    val acceptorCode: String,
    val acceptorName: String,
    val amount: String,
    val installmentCount: String,
    val transferType: String
) {

}
