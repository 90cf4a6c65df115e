/*
 * Holds an Int status and a Long amount; billID and paymentID are nullable and may be absent.
 */
package ir.velvarex.etc.model.setPlus

data class BaseInquiryPhoneBillResponse(
    val status: Int,
    val amount: Long,
    val billID: String?,
    val paymentID: String?
)
