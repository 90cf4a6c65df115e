/*
 * Has the same fields as UserBillGetAllData, but as read-only vals instead of vars.
 */
package ir.velvarex.etc.model.setPlus

data class UserBillUpdateRequest(
    val id: Int,
    val title: String,
    val isActive: Boolean,
    val code: String,
    val type: Int,
    val automaticInquiry: Boolean
)
