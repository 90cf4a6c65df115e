/*
 * Bundles the user name, verification code and new password for a reset.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsResetPasswordRequest(
    val newPassword: String,
    val userName: String,
    val verifyCode: String
)
