package com.google.sgom2

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import ir.velvarex.etc.G

/**
 * App-wide helpers for screens: JSON, amounts, the activity setup every screen runs before
 * setContentView, the wallet-deposit view of the page header and the contact picker. Java calls
 * the members statically (ActivityHelper.fromJson(..)); Kotlin also imports the top-level
 * functions at the end of this file.
 */
object ActivityHelper {
    private val gson = Gson()

    /**
     * Request code of the contact pick; onActivityResult of the callers treats 0 as the pick.
     */
    const val CONTACT_PICK_REQUEST_CODE = 0

    @JvmStatic
    fun <T> fromJson(json: String?, cls: Class<T>): T = gson.fromJson(json, cls)

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /**
     * Digits grouped by commas, then " ریال" unless withUnit is false; 1234567 gives "1,234,567 ریال".
     */
    @JvmStatic
    @JvmOverloads
    fun formatAmount(amount: Number, withUnit: Boolean = true): String {
        val text = AppUtils.formatWithThousandsSeparators(amount.toLong())
        return if (withUnit) "$text ریال" else text
    }

    /**
     * Default-argument bridge for Java: bit 2 of mask means withUnit was omitted.
     */
    @JvmStatic
    @JvmName("formatAmount\$default")
    fun formatAmountDefault(amount: Long, withUnit: Boolean, mask: Int, marker: Any?): String =
        formatAmount(amount, if (mask and 2 != 0) true else withUnit)

    /**
     * Runs before setContentView (and before an adapter inflates its rows): the app's text keeps
     * its designed size whatever font scale the system uses.
     */
    @JvmStatic
    fun setupActivity(activity: Activity?) {
        try {
            if (activity == null) return
            val resources = activity.resources
            if (resources.configuration.fontScale != 1f) {
                val configuration = Configuration(resources.configuration)
                configuration.fontScale = 1f
                @Suppress("DEPRECATION")
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        } catch (e: Exception) {
            AppLogger.logError("", "setupActivity", e)
        }
    }

    /**
     * The wallet-deposit text of a page header: shows the stored wallet balance, and a click asks
     * the server for the balance again; the view stays disabled for two seconds after a click.
     */
    @JvmStatic
    fun bindWalletDeposit(activity: Activity, tvWalletDeposit: TextView?) {
        if (tvWalletDeposit == null) return
        try {
            tvWalletDeposit.text = formatAmount(G.preferenceHelper.getCurrentBalance())
            tvWalletDeposit.setOnClickListener {
                AppUtils.disableViewTemporarily(activity, tvWalletDeposit)
                ApiRequests.fetchReportingBalance(activity)
            }
        } catch (e: Exception) {
            AppLogger.logError("", "bindWalletDeposit", e)
        }
    }

    /**
     * Finishes the activity and the ones below it in its task, on the UI thread.
     */
    @JvmStatic
    fun finishActivity(activity: Activity) {
        activity.runOnUiThread { activity.finishAffinity() }
    }

    @JvmStatic
    fun openContactPicker(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        activity.startActivityForResult(intent, CONTACT_PICK_REQUEST_CODE)
    }

    /**
     * The number of the contact picked by openContactPicker, as 09xxxxxxxxx when it is an Iranian
     * mobile number; null when nothing was picked or it can't be read.
     */
    @JvmStatic
    fun getPhoneNumberFromContact(activity: Activity, data: Intent?): String? {
        val uri = data?.data ?: return null
        return try {
            activity.contentResolver.query(
                uri, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER), null, null, null
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return null
                val number = AppUtils.extractDigits(cursor.getString(0) ?: return null)
                AppUtils.normalizePhoneNumber(if (number.startsWith("9") && number.length == 10) "0$number" else number)
            }
        } catch (e: Exception) {
            AppLogger.logError("", "getPhoneNumberFromContact", e)
            null
        }
    }

    /**
     * Upper-case hex of the bytes, two digits each; {0x04, 0xA1} gives "04A1".
     */
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val text = StringBuilder()
        for (b in bytes) text.append(String.format("%02X", b.toInt() and 0xFF))
        return text.toString()
    }
}

// Top-level forms the Kotlin callers import.

fun <T> fromJson(json: String?, cls: Class<T>): T = ActivityHelper.fromJson(json, cls)

@JvmName("fromJsonOf")
fun <T> String?.fromJson(cls: Class<T>): T = ActivityHelper.fromJson(this, cls)

fun toJson(value: Any?): String = ActivityHelper.toJson(value)

@JvmName("toJsonOf")
fun Any?.toJson(): String = ActivityHelper.toJson(this)

fun formatAmount(amount: Number, withUnit: Boolean = true): String = ActivityHelper.formatAmount(amount, withUnit)

fun setupActivity(activity: Activity?) = ActivityHelper.setupActivity(activity)
