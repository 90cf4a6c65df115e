package com.google.sgom2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ir.velvarex.etc.data.freeWayMatrix

/** Lists the freeways of the old ETC screen; the one the user taps goes to [listener]. */
class FreewayPickerDialog(activity: Activity, private val listener: Listener) {

    interface Listener {
        fun onFreewaySelected(freewayName: Pair<Int, String>)
    }

    init {
        val freeways = freeWayMatrix.map { Pair(it.id, it.name) }
        AlertDialog.Builder(activity)
            .setItems(freeways.map { it.second }.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                listener.onFreewaySelected(freeways[which])
            }
            .show()
    }
}
