/*
 * Holds the action code and message, points assigned, hostRRN and traceNumber as a String.
 */
package ir.velvarex.etc.model

data class InternetChargeResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val hostRRN: String,
    val traceNumber: String
) {

}
