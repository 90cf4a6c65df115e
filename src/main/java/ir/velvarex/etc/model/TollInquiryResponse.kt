/*
 * Immutable value with action code and message, assigned points and a Long totalPrice.
 */
package ir.velvarex.etc.model

data class TollInquiryResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val totalPrice: Long
)
