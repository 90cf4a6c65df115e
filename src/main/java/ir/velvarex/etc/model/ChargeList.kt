/*
 * Groups shared transaction info with an agent bank RRN, pan and gateway type.
 */
package ir.velvarex.etc.model

data class ChargeList(
   val transactionCommonInfo: TransactionCommonInfo,
   val agentBankRRN: String,
   val pan: String,
   val paymentGatewayType: Int,
)
