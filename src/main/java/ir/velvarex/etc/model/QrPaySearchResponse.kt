/*
 * Holds a QR payment search response as immutable, non-null properties, with equality, hashing and
 * copy generated by the data class.
 */
package ir.velvarex.etc.model

data class QrPaySearchResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val transactionId: String,
    val merchantName: String,
    val avatarUrl: String,
    val amount: Long,
    val merchantId: String,
    val allowChangePrice: Boolean,
    val traceNumber: String
)
