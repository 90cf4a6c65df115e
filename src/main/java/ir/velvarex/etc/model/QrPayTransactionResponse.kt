/*
 * Immutable QR payment transaction response; several properties keep snake_case names, unlike the
 * other models, and every field is non-null.
 */
package ir.velvarex.etc.model

data class QrPayTransactionResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val transaction_uuid: String,
    val track_code: String,
    val transaction_date: String,
    val status: String,
    val amount: Long,
    val hostRRN: String
)
