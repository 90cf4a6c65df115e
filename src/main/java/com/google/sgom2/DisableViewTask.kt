/*
 * Posts to the UI thread, which disables the view and starts a 200 ms CountDownTimer. The timer's
 * onFinish posts back to re-enable the view. During that window the view ignores input.
 */
package com.google.sgom2

import android.app.Activity
import android.os.CountDownTimer
import android.view.View

class DisableViewTask(private val activity: Activity, private val view: View): Runnable {
    override fun run() {
        activity.runOnUiThread(
            object: Runnable {
                override fun run() {
                    try {
                        view.isEnabled = false
                        // The 1000 ms interval is longer than the 200 ms total, so only onFinish
                        // does work. CountDownTimer needs a Looper, which is why it is created
                        // inside the UI-thread runnable.
                        object: CountDownTimer(200, 1000) {
                            override fun onTick(millisUntilFinished: Long) {}
                            override fun onFinish() {
                                activity.runOnUiThread(
                                    object: Runnable {
                                        override fun run() {
                                            view.isEnabled = true
                                        }
                                    }
                                )
                            }
                        }.start()
                    } catch(e: Exception) {
                        // If the timer cannot start, the view is re-enabled at once so it does not
                        // stay disabled.
                        view.isEnabled = true
                    }
                }
            }
        )
    }
}
