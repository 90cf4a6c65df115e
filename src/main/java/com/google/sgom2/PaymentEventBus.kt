package com.google.sgom2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonParser
import ir.velvarex.etc.ui.credit.login.CreditLoginActivity

/**
 * Results the credit screens hand back to the screen that opened them, and the checks and
 * reactions they share. Each channel is one LiveData.
 */
object PaymentEventBus {
    /** Amount and installment count chosen for a transfer to an account. */
    private val transferAccount = MutableLiveData<Pair<Long, String>>()

    /** Installment count chosen for a transfer to a card. */
    private val transferToCard = MutableLiveData<String>()

    /** Installment count chosen for a store purchase. */
    private val purchase = MutableLiveData<String>()

    /** True once a store charge went through. */
    private val charge = MutableLiveData<Boolean>()

    private var deferredFeesFinished = false
    private var dataChanged = false

    @JvmStatic fun transferAccountEvents(): MutableLiveData<Pair<Long, String>> = transferAccount
    @JvmStatic fun transferToCardEvents(): MutableLiveData<String> = transferToCard
    @JvmStatic fun purchaseEvents(): MutableLiveData<String> = purchase
    @JvmStatic fun chargeResult(): MutableLiveData<Boolean> = charge

    @JvmStatic fun isDeferredFeesFinished(): Boolean = deferredFeesFinished
    @JvmStatic fun setDeferredFeesFinished(finished: Boolean) {
        deferredFeesFinished = finished
    }

    @JvmStatic fun isDataChanged(): Boolean = dataChanged
    @JvmStatic fun setDataChanged(changed: Boolean) {
        dataChanged = changed
    }

    /**
     * The customer info a credit screen was opened with is usable when it is a JSON object.
     */
    @JvmStatic
    fun isCustomerInfoValid(customerInfoJson: String?): Boolean = try {
        !customerInfoJson.isNullOrEmpty() && JsonParser.parseString(customerInfoJson).isJsonObject
    } catch (e: Exception) {
        false
    }

    /**
     * The nationalCode query parameter of a credit web page address, or its last path segment.
     */
    @JvmStatic
    fun extractNationalCode(url: String): String {
        val uri = Uri.parse(url)
        return uri.getQueryParameter("nationalCode") ?: uri.lastPathSegment ?: ""
    }

    /**
     * Code 35016: the credit session has ended, so the user logs in to credit again.
     */
    @JvmStatic
    fun handleAuthError(activity: Activity) {
        activity.runOnUiThread {
            activity.startActivity(CreditLoginActivity.createIntent(activity))
            activity.finish()
        }
    }

    /**
     * Opens the dialer so the user can call support.
     */
    @JvmStatic
    fun contactSupport(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:")))
        } catch (e: Exception) {
            AppLogger.logError("", "contactSupport", e)
        }
    }
}
