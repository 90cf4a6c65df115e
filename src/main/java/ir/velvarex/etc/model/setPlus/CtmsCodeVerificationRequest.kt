/*
 * Carries a key, its keyType and a totpCode, all plain strings.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCodeVerificationRequest(
    val key: String,
    val keyType: String,
    val totpCode: String
)
