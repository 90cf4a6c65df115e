/*
 * Groups a mobile number with payment, bill and inquiry identifiers, all plain strings.
 */
package ir.velvarex.etc.model.setPlus

data class MplBillTokenRequest(
    val mobileNo: String,
    val paymentIdentity: String,
    val billIdentity: String,
    val inquiryCode: String
)
