/*
 * Immutable payment request bundling a plate, enquiry id, amount, bill ids, payment type and
 * transaction number.
 */
package ir.velvarex.etc.model.setPlus

data class PayFreewayTollsRequest(
    val plateNo: String,
    val enquiryId: String,
    val freewayAmount: Long,
    val billIds: List<String>,
    val paymentType: Int,
    val transactionNumber: String
)
