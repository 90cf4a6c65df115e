/*
 * Shared transaction fields embedded by both TrafficPlanPaymentList and TransferFromList; amounts
 * are Long.
 */
package ir.velvarex.etc.model

data class TransactionCommonInfo(
    val accountNumber: String,
    val eventType: String,
    val transactionType: Int,
    val transactionState: Int,
    val transactionDate: String,
    val hostRRN: String,
    val requestedAmount: Long,
    val point: Int
)
