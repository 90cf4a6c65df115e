/*
 * Wraps the bill items of a traffic payment, which Gson reads from the JSON key "Items".
 */
package ir.velvarex.etc.model.setPlus

import com.google.gson.annotations.SerializedName

data class PayTrafficCustomeField(
    @SerializedName("Items")
    val items : List<PayTrafficCustomeItem>
)
