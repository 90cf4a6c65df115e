/*
 * Holds an action code and message, assigned points, host RRN, trace number and a Long amount.
 */
package ir.velvarex.etc.model

data class GiftCodeResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val hostRRN: String,
    val traceNumber: String,
    val amount: Long
)
