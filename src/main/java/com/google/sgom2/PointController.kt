package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.model.PointBalanceResponse

/** Asks the server for the user's loyalty points ("tmsPointBalance"). */
class PointController(private val activity: Activity) {
    fun submit(vm: PointViewModel) {
        OldServices.get(activity, "tmsPointBalance", { json ->
            vm.getPoints().value = OldServices.read(json, PointBalanceResponse::class.java).balance
        })
    }
}
