/*
 * Carries an action code, action message and an integer pointAssigned as one immutable value.
 */
package ir.velvarex.etc.model

data class PayTollInquiryResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int
)
