package com.google.sgom2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.velvarex.etc.data.HIGHWAY_TOLL
import ir.velvarex.etc.data.SELECTED_HIGHWAY_TOLL
import ir.velvarex.etc.model.HighwayToll

/** The freeway tolls of the old ETC screen: all of them, and those on the picked route. */
class EtcViewModel : ViewModel() {
    val highwayTolls = MutableLiveData<List<HighwayToll>?>()
    val selectedHighwayTolls = MutableLiveData<List<HighwayToll>?>()

    /** Publishes the tolls the server listed; the observers then pick the route's tolls. */
    fun loadTolls() {
        highwayTolls.value = ArrayList(HIGHWAY_TOLL)
        selectedHighwayTolls.value = ArrayList(SELECTED_HIGHWAY_TOLL)
    }

    fun reset() {
        selectedHighwayTolls.value = null
    }
}
