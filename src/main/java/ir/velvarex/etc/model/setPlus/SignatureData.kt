/*
 * Mutable signing record; only signInfo is read-only after construction.
 */
package ir.velvarex.etc.model.setPlus

data class SignatureData(
    var isOtp: Boolean,
    var isSignInfo: Boolean,
    var description: String?,
    var amount: Long,
    var isPass: Boolean,
    var createDate: String?,
    val signInfo: SignInfo
)
