package com.google.shared

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.sgom2.ActivityHelper
import com.google.sgom2.AppUtils
import com.google.sgom2.BalanceUpdater
import com.google.sgom2.InternetChargeCatalog
import com.google.sgom2.InternetChargeViewModel
import com.google.sgom2.OldServices
import ir.velvarex.etc.model.InternetChargeRequest
import ir.velvarex.etc.model.OperatorInternet

/**
 * The old internet package screen (not the current version's controller of the same name in
 * sgom2): lists the operators' packages ("tmsInternetPackages"), buys the picked package for a
 * number from the wallet ("tmsInternetCharge"), and picks the number from the contacts.
 */
class InternetChargeController(private val activity: Activity, private val vm: InternetChargeViewModel) {

    fun load() {
        OldServices.get(activity, "tmsInternetPackages", { json ->
            val type = object : TypeToken<List<OperatorInternet>>() {}.type
            InternetChargeCatalog.store(Gson().fromJson(json.getAsJsonArray("operators"), type))
            vm.mobileNumber.value = getOwnMobileNumber()
        })
    }

    fun getOwnMobileNumber(): String = OldServices.mobile()

    /** 1 Irancell, 2 TD-LTE, 3 Hamrah-e Aval, 4 Rightel, -1 unknown. */
    fun detectOperator(mobile: String): Int = AppUtils.getMobileOperatorIndex(mobile.take(4))

    fun submitPayment(operatorId: Long, productId: Int, mobileNumber: String, gatewayType: Int, discountCode: String) {
        val request = InternetChargeRequest(gatewayType, AppUtils.getAndroidId(activity), OldServices.mobile(), OldServices.traceNumber(),
            productId, mobileNumber, OldServices.requestDate(), 0, operatorId.toString())
        OldServices.post(activity, "tmsInternetCharge", request, { json ->
            OldServices.showMessage(activity, OldServices.message(json))
            BalanceUpdater.update(activity)
        })
    }

    fun readContacts() {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1)
    }

    fun handleContactResult(data: Intent) {
        ActivityHelper.getPhoneNumberFromContact(activity, data)?.let { vm.mobileNumber.value = AppUtils.normalizePhoneNumber(it) }
    }
}
