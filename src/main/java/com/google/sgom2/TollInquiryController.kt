package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.model.PayTollInquiryRequest
import ir.velvarex.etc.model.TollInquiryRequest
import ir.velvarex.etc.model.TollInquiryResponse
import ir.velvarex.etc.model.VehicleCard

/**
 * The old toll inquiry tab: asks the server for a plate's unpaid freeway tolls
 * ("tmsTollInquiry") and pays them from the wallet ("tmsPayTollInquiry").
 */
class TollInquiryController(private val activity: Activity) {
    /** True once an inquiry found a debt, so the button pays it. */
    var isEnabled = false

    fun canPay(): Boolean = isEnabled

    fun startInquiry(card: VehicleCard, vm: TollInquiryViewModel) {
        OldServices.post(activity, "tmsTollInquiry", TollInquiryRequest(OldServices.plate(card)), { json ->
            val response = OldServices.read(json, TollInquiryResponse::class.java)
            isEnabled = response.totalPrice > 0
            vm.amountLiveData.value = if (response.totalPrice > 0) AppUtils.formatWithThousandsSeparators(response.totalPrice / 10) + " تومان" else ""
            if (response.totalPrice <= 0) OldServices.showMessage(activity, response.actionMessage)
        })
    }

    fun pay(amount: Long, card: VehicleCard, vm: TollInquiryViewModel) {
        val request = PayTollInquiryRequest(OldServices.plate(card), amount, OldServices.traceNumber().toString(),
            OldServices.requestDate(), "TOLL", card.vehicleClass.vehicleClassId, AppUtils.getAndroidId(activity), OldServices.mobile())
        OldServices.post(activity, "tmsPayTollInquiry", request, { json ->
            isEnabled = false
            vm.amountLiveData.value = ""
            OldServices.showMessage(activity, OldServices.message(json))
            BalanceUpdater.update(activity)
        })
    }
}
