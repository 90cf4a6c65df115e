/*
 * Immutable inquiry result with an action code, message, assigned points and a list of
 * PriceDateList items.
 */
package ir.velvarex.etc.model

data class TrafficPlanInquiryResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val items: List<PriceDateList>
)
