package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.data.selected_Traffic_Plan_Inquiry_Item
import ir.velvarex.etc.model.PriceDateList
import ir.velvarex.etc.ui.traffic.inquiry.TrafficInquiryViewModel

/** The traffic plan days a plate owes; a tap adds the day to those to pay or takes it out. */
class TrafficListAdapter(activity: Activity, items: List<PriceDateList>, vm: TrafficInquiryViewModel) :
    OldRowsAdapter<PriceDateList>(activity, items,
        { (if (it in selected_Traffic_Plan_Inquiry_Item) "✓ " else "") + it.planDate + "\n" + toman(it.price) },
        null) {
    private val viewModel = vm

    override fun onBindViewHolder(holder: Row, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.textView.setOnClickListener {
            val item = items[position]
            if (!selected_Traffic_Plan_Inquiry_Item.remove(item)) selected_Traffic_Plan_Inquiry_Item.add(item)
            notifyItemChanged(position)
            viewModel.resetQuery()
        }
    }
}
