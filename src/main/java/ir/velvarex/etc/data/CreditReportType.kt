/*
 * Bundles a string-resource title, a drawable-resource image and a type string for one report
 * option.
 */
package ir.velvarex.etc.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CreditReportType(
    @StringRes val serviceTitle:Int,
    @DrawableRes val serviceImage:Int,
    val type:String
)
