/*
 * Holds an inquiry reply's action code, its message and assigned points.
 */
package ir.velvarex.etc.model

data class TrafficPlanPaymentInquiryResponse(
    val actionCode: String, val actionMessage: String,
    val pointAssigned: Int
)
