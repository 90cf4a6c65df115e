/*
 * transfer builds a request from the device id, a new trace number, the request date, both mobile
 * numbers and the sender's name taken from the first stored profile. It posts the request, then
 * shows the server message and refreshes the balance. pickContact opens the phone contact picker,
 * and handleContactResult hands the normalized number to the view model.
 */
package com.google.sgom2

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import ir.velvarex.etc.R
import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.database.Profile
import ir.velvarex.etc.model.TransferRequest
import ir.velvarex.etc.ui.menu.profile.ProfileActivity

/**
 * The old wallet transfer: sends an amount from the user's wallet to another mobile number
 * ("tmsTransfer"), and picks the receiver from the contacts.
 */
class TransferController(private val activity: Activity, private val vm: TransferViewModel) {

    fun transfer(receiverMobile: String, amount: Long) {
        // With no stored profile the sender name is sent as empty text. Otherwise it is the first
        // and last name joined by a space.
        val profile = ObjectBox.boxStore.boxFor(Profile::class.java).all.firstOrNull()
        val name = if (profile == null) "" else profile.firstName + " " + profile.lastName
        val request = TransferRequest(AppUtils.getAndroidId(activity), OldServices.traceNumber().toString(), OldServices.requestDate(),
            amount, "TRANSFER", OldServices.mobile(), receiverMobile, name)
        OldServices.post(activity, "tmsTransfer", request, { json ->
            OldServices.showMessage(activity, OldServices.message(json))
            BalanceUpdater.update(activity)
        })
    }

    fun onProfileMissing() {
        OldServices.showMessage(activity, AppUtils.getString(R.string.old_profile_required))
        activity.startActivity(Intent(activity, ProfileActivity::class.java))
    }

    fun pickContact() {
        // The activity's result handler must match request code 1 and pass the returned Intent to
        // handleContactResult.
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1)
    }

    fun handleContactResult(data: Intent) {
        // If no number can be read from the picked contact, the view model is left unchanged.
        ActivityHelper.getPhoneNumberFromContact(activity, data)?.let { vm.onPhoneNumberSelected(AppUtils.normalizePhoneNumber(it)) }
    }
}
