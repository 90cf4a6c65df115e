/*
 * Adds agentBankRRN, source and destination card numbers, and bill and payment identifiers to a
 * TransactionCommonInfo.
 */
package ir.velvarex.etc.model

data class UtilityTransactionList(
    val transactionCommonInfo: TransactionCommonInfo,
    val agentBankRRN: String,
    val srcCardNumber: String,
    val destCardNumber: String,
    val billIdentifier: String,
    val paymentIdentifier: String
)
