package com.google.sgom2

import android.app.Activity
import android.view.View
import com.yarolegovich.discretescrollview.DiscreteScrollView
import ir.velvarex.etc.model.VehicleCard

/**
 * The plate scroller of the old vehicle screens: shows the user's vehicle cards, and tells the
 * screen which card is in the middle.
 */
class PlatesPicker private constructor(
    private val scroller: DiscreteScrollView,
    private val holder: (View) -> PlateCardHolder,
    listener: DiscreteScrollView.OnItemChangedListener<*>
) {
    init {
        scroller.addOnItemChangedListener(listener)
    }

    var vehicles: List<VehicleCard>? = null
        set(value) {
            field = value
            scroller.adapter = if (value.isNullOrEmpty()) null else PlatesAdapter(value, holder)
        }

    @JvmName("putVehicles")
    fun setVehicles(list: List<VehicleCard>?) {
        vehicles = list
    }

    fun setItems(list: List<VehicleCard>?) {
        vehicles = list
    }

    companion object {
        @JvmName("forInquiry")
        operator fun invoke(activity: Activity, scroller: DiscreteScrollView,
                            listener: DiscreteScrollView.OnItemChangedListener<PlatesAdapter.PlateItemView>) =
            PlatesPicker(scroller, { PlatesAdapter.PlateItemView(it) }, listener)

        @JvmName("forPlates")
        operator fun invoke(activity: Activity, scroller: DiscreteScrollView,
                            listener: DiscreteScrollView.OnItemChangedListener<PlateViewHolder.PlateItemView>) =
            PlatesPicker(scroller, { PlateViewHolder.PlateItemView(it) }, listener)
    }
}
