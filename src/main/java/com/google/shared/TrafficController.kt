package com.google.shared

import android.app.Activity
import ir.velvarex.etc.data.vehicleViewModel

/** Data of the old traffic plan screen: loads the user's vehicle cards for its tabs. */
class TrafficController(private val activity: Activity) {
    fun check() {
        vehicleViewModel?.loadVehicles()
    }
}
