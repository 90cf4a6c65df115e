/*
 * Describes one promotion entry: image, link, numeric code, and payable and online flags.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsMerchantGetPromotionData(
    val image: String,
    val link: String,
    val code: Int,
    val isPayable: Boolean,
    val isOnline: Boolean
)
