package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.model.HighwayToll

/** The toll stations on the picked freeway route, with their tolls. */
class TollAdapter(activity: Activity, tolls: List<HighwayToll>) :
    OldRowsAdapter<HighwayToll>(activity, tolls, { it.highwayName + " - " + it.tollStationName + "\n" + toman(it.amount) })
