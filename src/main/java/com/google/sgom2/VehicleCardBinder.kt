/*
 * The three plate parts of the card are written into TextViews looked up by id. The ?. operator
 * skips any id the current layout lacks instead of throwing.
 */
package com.google.sgom2

import android.app.Activity
import android.widget.TextView
import ir.velvarex.etc.R
import ir.velvarex.etc.model.VehicleCard

/** Shows a vehicle card's plate on the old update screen. */
object VehicleCardBinder {
    @JvmStatic
    fun bind(activity: Activity, card: VehicleCard) {
        activity.findViewById<TextView>(R.id.tvPlate2num)?.text = card.plate2Num
        activity.findViewById<TextView>(R.id.tvPlate3num)?.text = card.plate3Num
        activity.findViewById<TextView>(R.id.tvPlateIr)?.text = card.plateIR
    }
}
