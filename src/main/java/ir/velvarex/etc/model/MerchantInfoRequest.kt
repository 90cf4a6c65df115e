/*
 * Holds two optional strings, and either or both may be null.
 */
package ir.velvarex.etc.model

data class MerchantInfoRequest(
    val mobile: String?,
    val merchantToken: String?
)
