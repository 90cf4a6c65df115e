/*
 * Constructing the object at once shows a two-item list dialog and passes the tapped choice to the
 * listener.
 */
package com.google.sgom2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ir.velvarex.etc.R

/** Asks the user's gender; the answer (1 male, 2 female) goes to [listener]. */
class GenderDialog(activity: Activity, private val listener: Listener) {

    interface Listener {
        fun onGenderSelected(selectedGender: Int)
    }

    init {
        AlertDialog.Builder(activity)
            .setItems(arrayOf(AppUtils.getString(R.string.profile_page_gender_male), AppUtils.getString(R.string.profile_page_gender_female))) { dialog, which ->
                dialog.dismiss()
                // which is the zero-based item position, so male (0) becomes 1 and female (1)
                // becomes 2.
                listener.onGenderSelected(which + 1)
            }
            .show()
    }
}
