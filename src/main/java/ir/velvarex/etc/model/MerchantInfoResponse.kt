/*
 * Immutable merchant record with an action code and message, where only the description field may
 * be null.
 */
package ir.velvarex.etc.model

data class MerchantInfoResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val userId: String,
    val code: Int,
    val merchantToken: String,
    val price: Long,
    val guildCode: String,
    val description: String?,
    val firstName: String,
    val lastName: String,
    val mobile: String
)
