/*
 * Holds the inquiry result, where the final-term and mid-term parts may each be null.
 */
package ir.velvarex.etc.model

data class BillMCIMobileInquiryResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val finalTerm: FinalTerm?,
    val midTerm: MidTerm?
)
