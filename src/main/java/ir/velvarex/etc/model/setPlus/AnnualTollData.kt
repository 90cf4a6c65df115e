/*
 * Groups a plate number, its total amount, an enquiry id and the itemised AnnualTollDetail
 * entries.
 */
package ir.velvarex.etc.model.setPlus

data class AnnualTollData(
    val plateNo: String,
    val totalAmount: Long,
    val enquiryId: String,
    val items: List<AnnualTollDetail>
)
