/*
 * Constructing the class shows the dialog at once. The ticks start from the stored ids and follow
 * the user's taps. They are saved only on the confirm button, after which the favorites view
 * model, if there is one, reloads them.
 */
package com.google.sgom2

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ir.velvarex.etc.data.FAVORITE_CLASSES
import ir.velvarex.etc.data.favoriteMenuViewModel

/** Lets the user tick the services to keep on the old home; saving reloads the favorites. */
class FavoriteMenuDialog(activity: Activity) {
    init {
        val stored = FavoriteMenuViewModel.stored()
        // The indexes match FAVORITE_CLASSES, which lets filterIndexed map the ticks back to ids.
        val checked = FAVORITE_CLASSES.map { it.favoriteId in stored }.toBooleanArray()
        AlertDialog.Builder(activity)
            .setMultiChoiceItems(FAVORITE_CLASSES.map { it.name }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton("تایید") { dialog, _ ->
                FavoriteMenuViewModel.store(FAVORITE_CLASSES.filterIndexed { i, _ -> checked[i] }.map { it.favoriteId })
                favoriteMenuViewModel?.loadFavorites()
                dialog.dismiss()
            }
            .setNegativeButton("بازگشت", null)
            .show()
    }
}
