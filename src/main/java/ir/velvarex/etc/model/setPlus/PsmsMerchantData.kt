/*
 * Describes one entry with display strings, an integer code, and separate payable and online
 * flags.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsMerchantData(
    val name: String,
    val description: String,
    val logo: String,
    val link: String,
    val code: Int,
    val image: String,
    val subTitle: String,
    val isPayable: Boolean,
    val isOnline: Boolean
)
