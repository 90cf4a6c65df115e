/*
 * Holds one search result: enquiry and merchant details, a Long amount, and whether that amount
 * may change.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsSearchData(
    val enquiryId: String,
    val serviceProvider: Int,
    val merchantName: String,
    val merchantAvatarUrl: String?,
    val amount: Long,
    val merchantId: String,
    val allowChangeAmount: Boolean,
    val traceNumber: String
)
