package com.google.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The old card charge screen: the amount to put on the card (waiting for the card), a balance
 * read asked for, the card's balance and history read, the tab showing and the progress view.
 */
class CardChargeViewModel : ViewModel() {
    val chargeAmountLiveData = MutableLiveData<Long>()
    val cardChargeLiveData = MutableLiveData<Boolean>()
    val resultReportBalance = MutableLiveData<CardBalance>()
    val currentTab = MutableLiveData<Int>()
    val progressVisibility = MutableLiveData<Int>()

    fun store(amount: Long) {
        chargeAmountLiveData.value = amount
    }

    fun setScanning(scanning: Boolean) {
        cardChargeLiveData.value = scanning
    }
}

/** A card's balance (rials) and its last transactions as the card server lists them. */
data class CardBalance(val balance: Long, val report: List<String>)
