package com.google.sgom2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ir.velvarex.etc.data.VehiclePlateType

/** Lists the plate types; the one tapped goes to [listener]. */
class PlateTypePicker(activity: Activity, private val listener: Listener, types: List<VehiclePlateType>) {

    interface Listener {
        fun onPlateTypeSelected(plateType: VehiclePlateType)
    }

    init {
        AlertDialog.Builder(activity)
            .setItems(types.map { it.plateTypeName }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                listener.onPlateTypeSelected(types[which])
            }
            .show()
    }
}
