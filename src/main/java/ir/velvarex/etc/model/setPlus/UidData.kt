/*
 * Mutable record of a status code, an amount, a pass flag, and an optional description and
 * creation date.
 */
package ir.velvarex.etc.model.setPlus

data class UidData(
    var baseStatus: Int,
    var description: String?,
    var amount: Long,
    var isPass: Boolean,
    var createDate: String?,
)
