/*
 * checkDatabase first asks the vehicle view model to load, then publishes the tolls. It does so at
 * once when HIGHWAY_TOLL already holds some, or from the callback once loadHighwayTolls has filled
 * it. loadHighwayTolls fills both shared lists, HIGHWAY_TOLL and freeWayMatrix, from one server
 * answer.
 */
package com.google.sgom2

import kotlin.Unit
import android.app.Activity
import ir.velvarex.etc.data.FreewayRow
import ir.velvarex.etc.data.HIGHWAY_TOLL
import ir.velvarex.etc.data.etcViewModel
import ir.velvarex.etc.data.freeWayMatrix
import ir.velvarex.etc.data.vehicleViewModel
import ir.velvarex.etc.model.GetAllHighwayTollResponse

/**
 * Data of the old ETC screen: the user's vehicles, and the freeway toll stations and routes,
 * asked of the server ("tmsGetAllHighwayToll") once per run.
 */
class EtcController(private val activity: Activity) {

    fun checkDatabase() {
        vehicleViewModel?.loadVehicles()
        if (HIGHWAY_TOLL.isEmpty()) loadHighwayTolls(activity) { etcViewModel?.loadTolls() }
        else etcViewModel?.loadTolls()
    }

    companion object {
        fun loadHighwayTolls(activity: Activity, onLoaded: () -> Unit) {
            OldServices.get(activity, "tmsGetAllHighwayToll", { json ->
                val response = OldServices.read(json, GetAllHighwayTollResponse::class.java)
                // Cleared first so that a second load replaces the list instead of doubling it.
                HIGHWAY_TOLL.clear()
                HIGHWAY_TOLL.addAll(response.listHighwayToll)
                // A missing "freeways" array gives an empty matrix; a row with id 3, name "A" and
                // one cell of exitId 7 and stationIds ["12"] becomes FreewayRow(3, "A", [Pair(7,
                // ["12"])]).
                freeWayMatrix = json.getAsJsonArray("freeways")?.map { e ->
                    val row = e.asJsonObject
                    FreewayRow(row.get("id").asInt, row.get("name").asString, row.getAsJsonArray("cell").map { c ->
                        val cell = c.asJsonObject
                        Pair(cell.get("exitId").asInt, cell.getAsJsonArray("stationIds").map { it.asString })
                    })
                } ?: emptyList()
                onLoaded()
            })
        }
    }
}
