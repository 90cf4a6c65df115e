/*
 * Pairs a drawable resource id and text with a mutable list of Avaarez items.
 */
package ir.velvarex.etc.model

import androidx.annotation.DrawableRes

data class AvaarezMoreDetailsReceipt(
    @DrawableRes
    val resId: Int,
    val text: String,
    val selectedItems: MutableList<Avaarez>
)
