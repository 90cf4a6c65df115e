/*
 * Immutable request pairing a merchant id with a trace number.
 */
package ir.velvarex.etc.model

data class QrPaySearchRequest(
    val merchantId: String,
    val traceNumber: String
)
