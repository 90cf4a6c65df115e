/*
 * One menu entry; FEvent and MEvent are its only nullable fields, all others required.
 */
package ir.velvarex.etc.model.setPlus

data class MacsDynamicMenuGetAllData(
    val id: Int,
    val icon: String,
    val link: String,
    val title: String,
    val isMainMenu: Boolean,
    val isActive: Boolean,
    val typeOpen: Int,
    val FEvent: String?,
    val MEvent: String?
)
