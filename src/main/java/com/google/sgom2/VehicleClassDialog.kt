package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.data.VehicleClass

/** The vehicle class list of the old update screen (the same list as [VehicleClassPicker]). */
class VehicleClassDialog(activity: Activity, listener: OnVehicleClassSelectedListener, classes: List<VehicleClass>) {

    interface OnVehicleClassSelectedListener {
        fun onVehicleClassSelected(selectedVehicleClass: VehicleClass)
    }

    init {
        VehicleClassPicker(activity, object : VehicleClassPicker.Listener {
            override fun onVehicleClassSelected(vehicleClass: VehicleClass) = listener.onVehicleClassSelected(vehicleClass)
        }, classes)
    }
}
