/*
 * Immutable request shaped like PayFreewayTollsRequest, but it lists date strings where that
 * request lists bill ids.
 */
package ir.velvarex.etc.model.setPlus

data class PayMyTehranTollRequest(
    val plateNo: String,
    val enquiryId: String,
    val myTehranAmount: Long,
    val myTehranDates: List<String>,
    val paymentType: Int,
    val transactionNumber: String
)
