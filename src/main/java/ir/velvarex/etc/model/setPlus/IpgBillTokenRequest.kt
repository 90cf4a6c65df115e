/*
 * Groups the three non-null String identifiers of a bill token request.
 */
package ir.velvarex.etc.model.setPlus

data class IpgBillTokenRequest(
    val paymentIdentity: String,
    val billIdentity: String,
    val inquiryCode: String
)
