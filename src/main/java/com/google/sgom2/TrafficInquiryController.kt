/*
 * query posts the plate, sets payMode when any owed days come back, and publishes the whole
 * response to the view model. pay sums the prices of the days ticked in the shared
 * selected_Traffic_Plan_Inquiry_Item list and posts them with the plate. It then shows the server
 * message, reselects the card on the view model and refreshes the balance.
 */
package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.data.selected_Traffic_Plan_Inquiry_Item
import ir.velvarex.etc.model.TrafficPlanInquiryRequest
import ir.velvarex.etc.model.TrafficPlanInquiryResponse
import ir.velvarex.etc.model.TrafficPlanPaymentInquiryRequest
import ir.velvarex.etc.model.VehicleCard
import ir.velvarex.etc.ui.traffic.inquiry.TrafficInquiryViewModel

/**
 * The old Tehran traffic plan tab: asks which plan days a plate owes ("tmsTrafficPlanInquiry")
 * and pays the picked days from the wallet ("tmsTrafficPlanPayment").
 */
class TrafficInquiryController(private val activity: Activity, private val vm: TrafficInquiryViewModel) {
    /**
     * Both query and setBusy write this flag, so it holds whichever of the two ran last.
     */
    private var payMode = false

    fun isPayMode(): Boolean = payMode

    fun setBusy(busy: Boolean) {
        payMode = busy
    }

    fun query(card: VehicleCard) {
        OldServices.post(activity, "tmsTrafficPlanInquiry", TrafficPlanInquiryRequest(OldServices.plate(card)), { json ->
            val response = OldServices.read(json, TrafficPlanInquiryResponse::class.java)
            payMode = !response.items.isNullOrEmpty()
            vm.inquiryResponse.value = response
        })
    }

    fun pay(card: VehicleCard) {
        // The request gets a copy of the shared selection, so later taps do not change its list.
        // For example, days priced 50000 and 30000 give an amount of 80000.
        val days = ArrayList(selected_Traffic_Plan_Inquiry_Item)
        val request = TrafficPlanPaymentInquiryRequest(OldServices.plate(card), days.sumOf { it.price }, OldServices.traceNumber().toString(),
            OldServices.requestDate(), AppUtils.getAndroidId(activity), OldServices.mobile(), days)
        OldServices.post(activity, "tmsTrafficPlanPayment", request, { json ->
            OldServices.showMessage(activity, OldServices.message(json))
            vm.selectVehicleCard(card)
            BalanceUpdater.update(activity)
        })
    }
}
