/*
 * Wraps a single non-null boolean status in a data class.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCodeVerificationData(
    val status: Boolean
)
