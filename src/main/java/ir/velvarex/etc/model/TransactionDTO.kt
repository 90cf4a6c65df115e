/*
 * Carries a transaction with all scalar values as Strings, unlike TransactionCommonInfo, plus
 * TollDetail entries.
 */
package ir.velvarex.etc.model

data class TransactionDTO(
    val transactionType: String, val transactionState: String,
    val transactionDate: String, val hostRRN: String, val agentBankRRN: String, val pureAmount: String,
    val pelakNo: String, val pan: String, val paymentGatewayType: String, val tollDetailList: List<TollDetail>
)
