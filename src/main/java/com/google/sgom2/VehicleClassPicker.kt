/*
 * Builds and shows the dialog of vehicle class names as soon as the picker is constructed, so
 * creating the picker is what opens it.
 */
package com.google.sgom2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ir.velvarex.etc.data.VehicleClass

/** Lists the vehicle classes; the one tapped goes to [listener]. */
class VehicleClassPicker(activity: Activity, private val listener: Listener, classes: List<VehicleClass>) {

    interface Listener {
        fun onVehicleClassSelected(vehicleClass: VehicleClass)
    }

    init {
        AlertDialog.Builder(activity)
            .setItems(classes.map { it.vehicleClassName }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                // which is the tapped row's index; the rows were mapped from classes in order, so
                // it picks the matching class.
                listener.onVehicleClassSelected(classes[which])
            }
            .show()
    }
}
