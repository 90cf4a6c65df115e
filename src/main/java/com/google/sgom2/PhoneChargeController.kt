package com.google.sgom2

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import com.google.gson.reflect.TypeToken
import ir.velvarex.etc.model.OperatorPhoneCharge
import ir.velvarex.etc.model.PhoneChargeRequest

/**
 * The old SIM charge: lists the operators' charges ("tmsPhoneChargeProducts"), buys the picked
 * charge for a number from the wallet ("tmsPhoneCharge"), and picks the number from the contacts.
 */
class PhoneChargeController(private val activity: Activity, private val vm: PhoneChargeViewModel) {

    fun loadInitialData() {
        OldServices.get(activity, "tmsPhoneChargeProducts", { json ->
            val type = object : TypeToken<List<OperatorPhoneCharge>>() {}.type
            PhoneChargeRepository.store(com.google.gson.Gson().fromJson(json.getAsJsonArray("operators"), type))
            vm.mobileNumber.value = currentUserMobile()
        })
    }

    fun currentUserMobile(): String = OldServices.mobile()

    /** 1 Irancell, 2 TD-LTE, 3 Hamrah-e Aval, 4 Rightel, -1 unknown. */
    fun operatorIdFor(mobile: String): Int = AppUtils.getMobileOperatorIndex(mobile.take(4))

    fun submit(mobile: String, amount: Long, eventType: Int, productId: String) {
        val request = PhoneChargeRequest(1, AppUtils.getAndroidId(activity), OldServices.mobile(), OldServices.traceNumber(),
            productId.toInt(), mobile, OldServices.requestDate(), amount, eventType.toString())
        OldServices.post(activity, "tmsPhoneCharge", request, { json ->
            OldServices.showMessage(activity, OldServices.message(json))
            BalanceUpdater.update(activity)
        })
    }

    fun pickContact() {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1)
    }

    /** The contact picked: its number becomes the number to charge. */
    fun onPaymentResult(data: Intent) {
        ActivityHelper.getPhoneNumberFromContact(activity, data)?.let { vm.mobileNumber.value = AppUtils.normalizePhoneNumber(it) }
    }
}
