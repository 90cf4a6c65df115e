/*
 * Bundles the application type, mobile number, and payment, bill and inquiry identifiers for a
 * bill token request.
 */
package ir.velvarex.etc.model.setPlus

data class MpgBillTokenRequest(
    val applicationType: Int,
    val mobileNo: String,
    val paymentIdentity: String,
    val billIdentity: String,
    val inquiryCode: String
)
