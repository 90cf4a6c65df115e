/*
 * Pairs a drawable resource id and display text with one CitizenshipReceipt.
 */
package ir.velvarex.etc.model

import androidx.annotation.DrawableRes

data class CitizenshipMoreDetailsReceipt(
    @DrawableRes val resId : Int,
    val text : String,
    val citizenshipReceipt : CitizenshipReceipt
)
