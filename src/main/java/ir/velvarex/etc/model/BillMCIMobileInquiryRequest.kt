/*
 * Carries the mobile number sent in an MCI mobile bill inquiry.
 */
package ir.velvarex.etc.model

data class BillMCIMobileInquiryRequest(
    val mobileNumber: String
)
