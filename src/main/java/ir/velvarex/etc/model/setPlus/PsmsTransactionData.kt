/*
 * Holds the transaction details nested inside a PsmsTransactionResponse; only hostRRN may be null.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsTransactionData(
    val enquiryId: String,
    val amount: Long,
    val serviceProvider: Int,
    val status: Int,
    val hostRRN: String?,
)
