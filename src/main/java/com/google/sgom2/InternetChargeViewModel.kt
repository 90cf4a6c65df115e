package com.google.sgom2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The old internet package screen: the number to charge, and the package picked to buy
 * (gateway type; discount code, product id, operator id).
 */
class InternetChargeViewModel : ViewModel() {
    val mobileNumber = MutableLiveData<String>()
    val chargeInfo = MutableLiveData<Pair<Int, List<Long>>>()
}
