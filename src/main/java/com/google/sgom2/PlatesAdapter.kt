package com.google.sgom2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.velvarex.etc.model.VehicleCard

/** The vehicle cards of a plate scroller, each made by [holder]. */
class PlatesAdapter<H : PlateCardHolder>(private val vehicles: List<VehicleCard>, private val holder: (View) -> H) :
    RecyclerView.Adapter<H>() {

    /** A plate card as the toll inquiry tab reads it. */
    class PlateItemView(view: View) : PlateCardHolder(view) {
        val idView get() = idText
        val classNameView get() = classNameText
        val classCodeView get() = classIdText
        val firstNameView get() = titleText
        val lastNameView get() = vinText
        val serialView get() = plate2Text
        val letterNameView get() = letterNameText
        val letterCodeView get() = letterIdText
        val regionView get() = plate3Text
        val ownerView get() = plateIrText
        val plateTypeView get() = plateTypeText
        val notesView get() = userVehicleIdText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H = holder(PlateCardHolder.cardView(parent))

    override fun onBindViewHolder(holder: H, position: Int) = holder.bind(vehicles[position])

    override fun getItemCount() = vehicles.size
}
