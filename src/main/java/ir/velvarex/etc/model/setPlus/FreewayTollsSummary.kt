/*
 * Per-date toll entries for one plate, with a Long total and an enquiry id.
 */
package ir.velvarex.etc.model.setPlus

data class FreewayTollsSummary(
    val plateNo : String,
    val totalAmount:Long,
    val enquiryId : String,
    val details:List<FreewayTollsSummaryDateDetail>


)
