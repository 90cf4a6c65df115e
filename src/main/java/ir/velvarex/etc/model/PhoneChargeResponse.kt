/*
 * Reply to a charge: action code and message, assigned points, host RRN and trace number.
 */
package ir.velvarex.etc.model

data class PhoneChargeResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val hostRRN: String,
    val traceNumber: String
)
