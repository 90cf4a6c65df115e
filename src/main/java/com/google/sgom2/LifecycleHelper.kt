package com.google.sgom2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.appcompat.app.AppCompatActivity

/**
 * Follows the home screen's lifecycle: each time it comes back to the front (after the first
 * start, which loads the balance itself) the wallet balance is read again, since the screens it
 * opened may have spent or charged it.
 */
object LifecycleHelper {
    @JvmStatic
    fun startLifecycle(activity: AppCompatActivity) {
        var started = false
        activity.lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (started) ApiRequests.fetchReportingBalance(activity)
                started = true
            }
        })
    }
}
