/*
 * Holds one bill's fields from UserBillCreateRequest plus an integer id, all declared as mutable
 * vars.
 */
package ir.velvarex.etc.model.setPlus

data class UserBillGetAllData(
    var id: Int,
    var title: String,
    var isActive: Boolean,
    var code: String,
    var type: Int,
    var automaticInquiry: Boolean
)
