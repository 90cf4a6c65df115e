/*
 * Carries a transfer reply: two action strings, an Int pointAssigned and hostRRN.
 */
package ir.velvarex.etc.model

data class TransferResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val hostRRN: String
)
