/*
 * Combines TransactionCommonInfo with the agentBankRRN and pan strings and an integer
 * paymentGatewayType.
 */
package ir.velvarex.etc.model

data class AwardList(
    val transactionCommonInfo: TransactionCommonInfo,
    val agentBankRRN: String,
    val pan: String,
    val paymentGatewayType: Int
)
