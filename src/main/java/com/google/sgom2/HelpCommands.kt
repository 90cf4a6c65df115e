package com.google.sgom2

import android.app.Activity
import android.view.View

/**
 * The help tour of a screen: one dialog per view, in order, each with its title and text; the
 * next one opens when the current one is confirmed, and cancelling ends the tour.
 */
object HelpCommands {
    private var tourRunning = false

    /**
     * Forgets a tour left unfinished, so the next show starts from the first view.
     */
    @JvmStatic fun reset() {
        tourRunning = false
    }

    /**
     * count is how many of the views to explain; shapes tells how each view is framed and is not
     * used by the dialogs.
     */
    @JvmStatic
    fun show(
        activity: Activity,
        count: Int,
        shapes: IntArray,
        views: Array<out View?>,
        titles: Array<String>,
        texts: Array<String>
    ) {
        if (tourRunning) return
        val steps = minOf(count, views.size, titles.size, texts.size)
        tourRunning = steps > 0
        showStep(activity, 0, steps, titles, texts)
    }

    private fun showStep(activity: Activity, index: Int, steps: Int, titles: Array<String>, texts: Array<String>) {
        if (index >= steps || activity.isFinishing) {
            tourRunning = false
            return
        }
        val dialog = SetDialog(activity)
        dialog.setModel(
            DialogModel(DialogModel.DialogType.INFORMATION, titles[index], texts[index], "", null, null, index + 1 < steps)
        )
        dialog.setConfirmListener(SetDialog.ConfirmClickListener { showStep(activity, index + 1, steps, titles, texts) })
        dialog.setCancelListener(SetDialog.CancelClickListener { tourRunning = false })
        dialog.setOnCancelListener { tourRunning = false }
        dialog.initViews()
        dialog.applyModel()
        dialog.show()
    }
}
