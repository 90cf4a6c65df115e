/*
 * Holds one account transaction as plain immutable data; amount is a Long, and only providerName
 * and acceptorName may be null.
 */
package ir.velvarex.etc.model.setPlus

data class AccountTransactionExposes(
    val transactionDate: String,
    val transactionType: String,
    val amount: Long,
    val acceptorCode: String,
    val channelType: String,
    val actionStatus: String,
    val referenceNumber: String,
    val hostReferenceNumber: String,
    val providerName: String?,
    val acceptorName: String?,
    val clarifiedStatus: String,
    val description: String,
)
