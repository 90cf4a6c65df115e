/*
 * Immutable value pairing a drawable resource id and text with the selected TarhTraffic items.
 */
package ir.velvarex.etc.model

import androidx.annotation.DrawableRes

data class TarhTraficMoreDetailsReceipt(
    @DrawableRes
    val resId: Int,
    val text: String,
    val selectedItems: List<TarhTraffic>
)
