/*
 * Carries an action code, message, assigned points and the list of transactions.
 */
package ir.velvarex.etc.model

data class AccountChargeResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val transactionDTOS : List<TransactionDTO>
)
