/*
 * Carries a new bill's title, code, type and two boolean flags.
 */
package ir.velvarex.etc.model.setPlus

data class UserBillCreateRequest(
    val title: String,
    val isActive: Boolean,
    val code: String,
    val type: Int,
    val automaticInquiry: Boolean
)
