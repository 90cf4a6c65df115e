/*
 * Immutable, non-null fields of a QR payment transaction request; requestDate is kept as a plain
 * string.
 */
package ir.velvarex.etc.model

data class QrPayTransactionRequest(
    val transactionId: String,
    val requestedAmount: Long,
    val traceNumber: String,
    val deviceId: String,
    val requestDate: String,
    val merchantId: String
)
