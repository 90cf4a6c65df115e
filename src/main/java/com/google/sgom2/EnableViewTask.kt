/*
 * Re-enables the view when run. disableViewTemporarily posts it to the UI thread when its pool
 * fails.
 */
package com.google.sgom2

import android.view.View

class EnableViewTask(private val view: View): Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
