package ir.velvarex.etc.model

import androidx.annotation.DrawableRes
import ir.velvarex.etc.model.setPlus.Price

/**
 * @param resId the item icon
 * @param text to mention the item
 * @param selectedItems the price items detailed in the receipt
 */
data class AnnualTollMoreDetailsReceipt(@DrawableRes val resId: Int,val text:String,val selectedItems: List<Price>)
