package com.google.sgom2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.velvarex.etc.model.VehicleCard

/** The old toll inquiry tab: the picked vehicle card and its debt as shown ("" when none). */
class TollInquiryViewModel : ViewModel() {
    val selectedCardLiveData = MutableLiveData<VehicleCard?>()
    val amountLiveData = MutableLiveData<String>()

    fun selectCard(card: VehicleCard?) {
        selectedCardLiveData.value = card
    }
}
