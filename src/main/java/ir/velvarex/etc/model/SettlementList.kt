/*
 * Pairs the shared transaction info with a bank RRN, card PAN and gateway type code.
 */
package ir.velvarex.etc.model

data class SettlementList(
    val transactionCommonInfo: TransactionCommonInfo,
    val agentBankRRN: String,
    val pan: String,
    val paymentGatewayType: Int
)
