/*
 * Carries a new and an old password as two non-null strings.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsChangePasswordRequest(
    val newPassword: String,
    val oldPassword: String
)
