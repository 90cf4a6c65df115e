/*
 * Rows show the title over the plate assembled from its parts. A tap opens the update screen with
 * the card passed as JSON.
 */
package com.google.sgom2

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import ir.velvarex.etc.model.VehicleCard
import ir.velvarex.etc.ui.vehicle.update.UpdateVehicleActivity

/** The user's vehicles on the old vehicle tab; a tap opens the vehicle's update screen. */
class VehicleAdapter(activity: Activity, vehicles: List<VehicleCard>) :
    OldRowsAdapter<VehicleCard>(activity, vehicles,
        { it.vehicleTitle + "\n" + it.plate2Num + " " + it.plateLetter.licencePlateName + " " + it.plate3Num + " ایران " + it.plateIR },
        {
            // The copy nulls the image before Gson serializes it, so the JSON has no image and the
            // image goes unchanged in its own extra. The card in the list is not modified.
            activity.startActivity(Intent(activity, UpdateVehicleActivity::class.java)
                .putExtra("vehicleCardString", Gson().toJson(it.copy(vehicleCardImage = null)))
                .putExtra("vehicleCardImage", it.vehicleCardImage))
        })
