/*
 * Wraps the single urlToken string carried in the data field of IpgBillTokenResponse.
 */
package ir.velvarex.etc.model.setPlus

data class IpgBillTokenData(
    val urlToken: String
)
