/*
 * Lists the given packages as padded text rows, with the name above the toman price. A tap posts
 * the chosen package to the shared view model's chargeInfo, where the screen observing it picks up
 * the purchase.
 */
package com.google.sgom2

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.velvarex.etc.model.ProductInternet

/** The packages of one operator's SIM type and duration; a tap picks the package to buy from the wallet. */
class InternetProductAdapter(
    private val context: Context,
    private val vm: InternetChargeViewModel,
    private val operator: Int,
    private val eventType: Long,
    private val packetType: Int,
    private val suggestions: MutableList<ProductInternet>
) : RecyclerView.Adapter<InternetProductAdapter.Row>() {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(32, 24, 32, 24)
    })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val product = suggestions[position]
        holder.text.text = product.nameFa + "\n" + OldRowsAdapter.toman(product.price)
        holder.text.setOnClickListener {
            // The list follows the view model's order of discount code, product id and operator
            // id, with 0 in the discount slot, so product 42 of operator 3 gives (1, [0, 42, 3]).
            vm.chargeInfo.value = Pair(WALLET, listOf(0L, product.productId.toLong(), operator.toLong()))
        }
    }

    override fun getItemCount() = suggestions.size

    companion object {
        /** The package is paid from the wallet. */
        const val WALLET = 1
    }
}
