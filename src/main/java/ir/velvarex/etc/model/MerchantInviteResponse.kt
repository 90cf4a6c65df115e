/*
 * Immutable result carrying an action code and message, assigned points, and two tokens.
 */
package ir.velvarex.etc.model

data class MerchantInviteResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val inviteToken: String,
    val merchantToken: String
)
