/*
 * Groups four required, non-null strings: mobile, otpCode, deviceId and invitationToken.
 */
package ir.velvarex.etc.model

data class VerifyCodeRequest(
    val mobile: String,
    val otpCode: String,
    val deviceId: String,
    val invitationToken: String
)
