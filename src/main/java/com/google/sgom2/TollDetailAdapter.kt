package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.model.PriceDateList
import ir.velvarex.etc.model.TollDetailList

/** The toll stations of a freeway toll payment, on the report detail screen. */
class TollDetailAdapter(activity: Activity, items: List<TollDetailList>) :
    OldRowsAdapter<TollDetailList>(activity, items, { it.stationName + "\n" + toman(it.price) })

/** The days of a traffic plan payment, on the report detail screen. */
class PriceDateAdapter(activity: Activity, items: List<PriceDateList>) :
    OldRowsAdapter<PriceDateList>(activity, items, { it.planDate + "\n" + toman(it.price) })
