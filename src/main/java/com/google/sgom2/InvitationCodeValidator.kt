package com.google.sgom2

import android.app.Activity
import android.content.Context

/**
 * The checks a screen runs before it acts: a network check that tells the user when there is
 * none, the NFC state, and the user's typed values. The network and NFC work is
 * ConnectivityHelper's.
 */
object InvitationCodeValidator {
    @JvmField
    val instance: InvitationCodeValidator = this

    /**
     * True when a network is connected; otherwise the no-network dialog is shown and the result
     * is false. check, validate, isValid(activity), checkPermission and isAllowed are the same check.
     */
    @JvmStatic fun check(activity: Activity): Boolean = ConnectivityHelper.checkNetworkOrPrompt(activity)
    @JvmStatic fun validate(activity: Activity): Boolean = check(activity)
    @JvmStatic fun isValid(activity: Activity): Boolean = check(activity)
    @JvmStatic fun checkPermission(activity: Activity): Boolean = check(activity)
    @JvmStatic fun isAllowed(activity: Activity): Boolean = check(activity)

    @JvmStatic fun isNetworkAvailable(activity: Activity): Boolean = ConnectivityHelper.isNetworkConnected(activity)

    /**
     * NFC state: 0 on, 1 off, 2 no NFC on this device.
     */
    @JvmStatic fun checkStatus(context: Context): Int = ConnectivityHelper.getNfcState(context)

    @JvmField
    val nfc = Nfc

    object Nfc {
        @JvmStatic fun status(context: Context): Int = ConnectivityHelper.getNfcState(context)
    }

    /**
     * An invitation code: letters and digits only, at least four of them.
     */
    @JvmStatic fun isValid(code: String): Boolean = code.length >= 4 && code.all { it.isLetterOrDigit() }

    /**
     * An Iranian mobile number, written 09xxxxxxxxx, +989xxxxxxxxx or 989xxxxxxxxx.
     */
    @JvmStatic
    fun isMobileNumber(number: String): Boolean =
        AppUtils.normalizePhoneNumber(AppResources.toEnglishDigits(number.trim())).matches(Regex("09\\d{9}"))

    @JvmField
    val validator = MobileNumber

    object MobileNumber {
        @JvmStatic fun isValid(number: String): Boolean = isMobileNumber(number)
    }

    @JvmStatic fun isNationalCodeValid(nationalCode: String): Boolean = ConnectivityHelper.isValidNationalCode(nationalCode)

    @JvmStatic fun isEmailValid(email: String): Boolean = ConnectivityHelper.isValidEmail(email)

    /**
     * A plate as typed: two digits, three digits, a letter, and the two-digit Iran code.
     */
    @JvmStatic
    fun validatePlate(plateIr: String, plate3num: String, letter: String?, plate2num: String): Boolean =
        plateIr.matches(Regex("\\d{2}")) && plate3num.matches(Regex("\\d{3}")) &&
            !letter.isNullOrEmpty() && plate2num.matches(Regex("\\d{2}"))
}
