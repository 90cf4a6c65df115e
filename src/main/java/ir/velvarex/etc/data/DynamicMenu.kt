/*
 * Describes one menu entry by an optional title resource id, an optional image resource id and
 * optional dynamic menu data; any of the three may be null.
 */
package ir.velvarex.etc.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ir.velvarex.etc.model.setPlus.MacsDynamicMenuGetAllData

data class DynamicMenu(@StringRes var titleRes : Int?,
                       @DrawableRes var imageRes : Int?,
                       var dynamicMenuData : MacsDynamicMenuGetAllData?
)
