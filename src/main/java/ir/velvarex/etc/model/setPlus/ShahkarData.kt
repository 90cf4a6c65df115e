/*
 * Mutable record with mobile, description, amount and pass flag; only createDate is read-only.
 */
package ir.velvarex.etc.model.setPlus

data class ShahkarData(
    var mobile: String?,
    var description: String?,
    var amount: Long,
    var isPass: Boolean,
    val createDate : String?
)
