/*
 * Bundles a string-resource title and a drawable-resource image with a list of event strings.
 */
package ir.velvarex.etc.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ReportEvenType(
    @StringRes val serviceTitle:Int,
    @DrawableRes val serviceImage:Int,
    val eventList:List<String>
)
