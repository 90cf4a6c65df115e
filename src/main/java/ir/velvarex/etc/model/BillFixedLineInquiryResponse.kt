/*
 * Fixed-line inquiry reply whose FinalTerm and MidTerm parts may each be null.
 */
package ir.velvarex.etc.model

data class BillFixedLineInquiryResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val finalTerm: FinalTerm?,
    val midTerm: MidTerm?
)
