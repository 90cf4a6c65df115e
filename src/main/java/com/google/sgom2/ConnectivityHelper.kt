/*
 * checkNetworkOrPrompt ties the network parts together: when isNetworkConnected fails, it posts
 * NoNetworkDialogRunnable to the UI thread, and the dialog's buttons lead to the Wi-Fi or
 * data-usage settings launchers. The other functions are separate checks on build properties, NFC
 * state and the format of user-entered codes, e-mail addresses, tokens and phone numbers. System
 * lookups and settings launchers catch exceptions and either log them or return a negative result
 * instead of throwing.
 */
package com.google.sgom2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.nfc.NfcManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import ir.velvarex.etc.R
import java.util.regex.Pattern
import kotlin.math.abs

object ConnectivityHelper {

    class NoNetworkDialogRunnable(val activity: Activity) : Runnable {
        override fun run() {

            val dialog = SetDialog(activity)
            val dialogModel =
                DialogModel(
                    DialogModel.DialogType.ALERT,
                    "",
                    AppUtils.getString(R.string.dialog_message_nonetwork),
                    "",
                    "Wifi",
                    "Mobile Data",
                    true
                )
            dialog.setModel(dialogModel)
            // Each button's listener opens a settings screen: confirm goes to Wi-Fi, and cancel
            // goes to data usage.
            dialog.setConfirmListener(object: SetDialog.ConfirmClickListener {
                override fun onSetDialogConfirmClicked(it: SetDialog) {
                    openWifiSettings(activity)
                }
            })
            dialog.setCancelListener(object: SetDialog.CancelClickListener {
                override fun onSetDialogCancelClicked(it: SetDialog) {
                    openDataUsageSettings(activity)
                }
            })
            dialog.initViews()
            dialog.applyModel()
            dialog.show()
        }
    }

    /**
     * Returns false after showing the prompt, so a caller can simply stop when it gets false.
     */
    fun checkNetworkOrPrompt(activity: Activity): Boolean {
        if (!isNetworkConnected(activity)) {
            showNoNetworkDialog(activity)
            return false
        }

        return true
    }

    fun isNetworkConnected(activity: Activity): Boolean {
        try {
            // Any non-null activeNetworkInfo counts as connected, and an exception from the lookup
            // or the cast yields false.
            val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            val isConnected = activeNetwork != null

            return isConnected
        } catch (ex: Exception) {
            return false
        }
    }

    fun showNoNetworkDialog(activity: Activity) {
        activity.runOnUiThread(NoNetworkDialogRunnable(activity))
    }

    fun openDataUsageSettings(activity: Activity) {
        try {
            val intent = Intent()
            // This is an explicit component inside the Settings app; where that activity is
            // absent, startActivity throws and the failure is only logged.
            intent.component = ComponentName("com.android.settings","com.android.settings.Settings\$DataUsageSummaryActivity")
            activity.startActivity(intent)
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.err_cannot_open_settings), ex)
        }
    }

    fun openWifiSettings(activity: Activity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.err_cannot_open_wifi_settings), ex)
        }
    }

    fun isEmulator(): Boolean {
        // A device that matches all of the SDK phone image's fingerprint, manufacturer, product,
        // brand and model patterns is taken as an emulator at once.
        if (Build.FINGERPRINT.startsWith("google/sdk_gphone_") &&
            Build.FINGERPRINT.endsWith(":user/release-keys")
            && Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND == "google"
            && Build.MODEL.startsWith("sdk_gphone_")
        )
            return true

        // Otherwise a single marker is enough. Because && binds tighter than ||, the
        // reference-board test skips Xiaomi, and a generic brand also needs a generic device.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.BOARD == "QC_Reference_Phone" && !"Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HOST == "Build2"
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT
    }

    /**
     * Requires the tenth digit to be a mod-11 check digit over the first nine digits, weighted
     * from 10 down to 2.
     */
    fun isValidNationalCode(nationalcode: String): Boolean {

        //region Interval Control Area

        when (nationalcode) {
            "1111111111", "0000000000", "2222222222", "3333333333", "4444444444", "5555555555", "6666666666", "7777777777", "8888888888", "9999999999", "1234567891" -> {
                // These repeated-digit strings and one sequence are refused before the checksum is
                // computed.
                return false
            }
            else -> {

            }
        }

        //endregion

        try {

            //region Variable Definition

            var RemaindRemainder: Int
            var Sum: Int = 0
            var Multiplyer: Int = 10

            var Ci: Int
            var c10: Int

            //endregion

            //region 10 Digit Process
            val chArray = nationalcode.toCharArray()
            val intArray = IntArray(chArray.size)
            for (i in chArray.indices) {
                // A non-digit makes Integer.valueOf throw, and fewer than ten characters make
                // intArray[9] throw; the catch turns both cases into false.
                intArray[i] = Integer.valueOf("" + chArray[i])
            }

            c10 = intArray[9]

            //region Sum Proccess
            for (i in 0..8) {
                Sum += (intArray[i] * Multiplyer--)
            }
            //endregion

            RemaindRemainder = Sum - ((Sum / 11) * 11)

            // Example: the first nine digits 000000012 sum to 1×3 + 2×2 = 7, so Ci = 4 and
            // 0000000124 passes. A remainder of 0 or 1 must equal the check digit itself, and any
            // other remainder r needs a check digit of 11 − r.
            if ((RemaindRemainder == 0 && RemaindRemainder == c10) || (RemaindRemainder == 1 && c10 == 1)) {
                return true
            } else {
                if (RemaindRemainder <= 1) {
                    return false
                }
                Ci = abs(RemaindRemainder - 11)

                return c10 == Ci
            }

            //endregion
        } catch (ex: Exception) {
        }

        return false
    }

    fun isValidEmail(email: String): Boolean {
        // The match ignores case: word characters, dots and hyphens before the @, then one or more
        // labels each followed by a dot, then a final label of 2 to 4 letters.
        val pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    fun getNfcState(context: Context): Int {
        try {
            val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
            val mNfcAdapter = nfcManager.defaultAdapter

            return if (mNfcAdapter != null) {
                if (mNfcAdapter.isEnabled)
                    0
                else
                    1
            }
            else {
                2
            }
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.err_cannot_detect_nfc), ex)
            return 2
        }
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    fun openNfcSettings(activity: Activity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        } catch (ex: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.err_cannot_open_nfc_settings), ex)
        }
    }

    fun isValidHexToken(hexToken: String): Boolean {
        if (hexToken.length != 7) {
            return false
        }

        // A non-hex character makes the token invalid. Leading zeros are allowed, so
        // "0989680" gives 10000000.
        val decimalToken = (hexToken.toLongOrNull(16) ?: return false).toString()
        // Seven hex digits reach at most FFFFFFF = 268435455, so the eight-digit test keeps only
        // 989680 to 5F5E0FF (99999999). The token must then equal AppUtils2.appendLuhnCheckDigit
        // applied to its first seven decimal digits.
        if (decimalToken.length != 8)
            return false

        val subToken: String = decimalToken.substring(0, decimalToken.length - 1)
        var token2: String = AppUtils2.appendLuhnCheckDigit(subToken)

        AppLogger.debug( "hexToken = " + hexToken )
        AppLogger.debug( "decimalToken = " + decimalToken )
        AppLogger.debug( "subToken = " + subToken )
        AppLogger.debug( "token2 = " + token2 )

        if (decimalToken.equals(token2))
            return true

        return false
    }

    fun isValidMobile(mobile: String): Boolean {
        try {
            val len = mobile.length
            // substring throws for strings shorter than two characters, and the catch returns
            // false; beyond that, only the length of 11 and the 09 prefix are checked.
            val subToken: String = mobile.substring(0, 2)

            if (len == 11 && subToken == "09")
                return true
        } catch (ex: Exception) {

        }

        return false
    }

}
