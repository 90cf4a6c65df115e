/*
 * Request payload holding panOrigin, panDestination and amount, all kept as strings.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardTransactionHarimOtpRequest(
    val panOrigin: String,
    val panDestination: String,
    val amount: String
)
