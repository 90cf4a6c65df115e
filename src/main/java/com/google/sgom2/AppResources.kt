package com.google.sgom2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Strings, numbers and the keyboard for the Kotlin screens. The work is AppUtils'; this object
 * gives it the names those screens call, and also answers as AppResources.instance and
 * AppResources.resources.
 */
object AppResources {
    @JvmField
    val instance: AppResources = this

    @JvmField
    val resources: AppResources = this

    @JvmStatic fun getString(id: Int): String = AppUtils.getString(id)
    @JvmStatic fun getText(id: Int): String = AppUtils.getString(id)
    @JvmStatic fun string(id: Int): String = AppUtils.getString(id)
    @JvmStatic fun text(id: Int): String = AppUtils.getString(id)

    /**
     * Digits grouped by commas, with no unit: 1234567 gives "1,234,567".
     */
    @JvmStatic fun format(value: Number): String = AppUtils.formatWithThousandsSeparators(value.toLong())
    @JvmStatic fun formatNumber(value: Number): String = format(value)
    @JvmStatic fun formatAmount(value: Number): String = format(value)

    /**
     * Text typed as an amount back to plain ASCII digits: Persian and Arabic digits become 0-9,
     * and commas and spaces are dropped; "۱,۵۰۰" gives "1500".
     */
    @JvmStatic
    fun toEnglishDigits(text: String): String {
        val result = StringBuilder()
        for (c in text) {
            when (c) {
                in '۰'..'۹' -> result.append('0' + (c - '۰'))
                in '٠'..'٩' -> result.append('0' + (c - '٠'))
                ',', '٬', ' ' -> {}
                else -> result.append(c)
            }
        }
        return result.toString()
    }

    @JvmStatic fun englishDigits(text: String): String = toEnglishDigits(text)
    @JvmStatic fun toEnglish(text: String): String = toEnglishDigits(text)
    @JvmStatic fun toLatin(text: String): String = toEnglishDigits(text)
    @JvmStatic fun normalize(text: String): String = toEnglishDigits(text)
    @JvmStatic fun unformat(text: String): String = toEnglishDigits(text)

    @JvmStatic fun normalizePhone(phone: String): String = AppUtils.normalizePhoneNumber(phone)
    @JvmStatic fun normalizeDigits(phone: String): String = AppUtils.normalizePhoneNumber(phone)

    /**
     * Today's Persian date, as year/month/day.
     */
    @JvmStatic fun today(): String = AppUtils.getCurrentPersianDate()
    @JvmStatic fun todayDate(): String = AppUtils.getCurrentPersianDate()

    /**
     * A Gregorian date as the Persian year/month/day text.
     */
    @JvmStatic fun formatDate(year: Int, month: Int, day: Int): String = AppUtils.toPersianDate(year, month, day)

    @JvmStatic fun versionName(context: Context): String = AppUtils.getVersionName(context)

    @JvmStatic fun decodeBitmap(base64: String?): Bitmap? = AppUtils.decodeBase64Image(base64)

    @JvmStatic fun decodeBitmap(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    @JvmStatic
    fun shareText(activity: Activity, title: String, subject: String, message: String) =
        AppUtils.shareText(activity, title, subject, message)

    @JvmStatic
    fun openActivity(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }

    // The keyboard. A screen hides it when it opens and before it goes back.
    @JvmStatic fun hideKeyboard(activity: Activity) = AppUtils.hideKeyboard(activity)
    @JvmStatic fun back(activity: Activity) = hideKeyboard(activity)
    @JvmStatic fun goBack(activity: Activity) = hideKeyboard(activity)
    @JvmStatic fun finish(activity: Activity) = hideKeyboard(activity)
    @JvmStatic fun close(activity: Activity) = hideKeyboard(activity)
    @JvmStatic fun onBackClicked(activity: Activity) = hideKeyboard(activity)
    @JvmStatic fun bind(activity: Activity) = hideKeyboard(activity)
    @JvmStatic fun init(activity: Activity) = hideKeyboard(activity)
    @JvmStatic fun initialize(activity: Activity) = hideKeyboard(activity)

    /**
     * Hides the keyboard that view's window shows.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (view == null) return hideKeyboard(activity)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    @JvmStatic fun hideKeyboardFrom(activity: Activity, view: View?) = hideKeyboard(activity, view)
    @JvmStatic fun closeKeyboard(activity: Activity, view: View?) = hideKeyboard(activity, view)
    @JvmStatic fun dismissKeyboard(activity: Activity, view: View?) = hideKeyboard(activity, view)

    /**
     * Gives view the focus and shows the keyboard for it.
     */
    @JvmStatic
    fun focus(activity: Activity, view: View?) {
        if (view == null) return
        try {
            view.requestFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
        }
    }

    /**
     * A clicked button: the keyboard goes away and the button stays disabled for a moment, so a
     * double tap does not run its action twice.
     */
    @JvmStatic
    fun onButtonClick(activity: Activity, button: View?) {
        hideKeyboard(activity, button)
        if (button != null) AppUtils.disableViewTemporarily(activity, button)
    }

    @JvmStatic fun animate(activity: Activity, button: View?) = onButtonClick(activity, button)
    @JvmStatic fun animateButton(activity: Activity, button: View?) = onButtonClick(activity, button)
    @JvmStatic fun pulse(activity: Activity, button: View?) = onButtonClick(activity, button)
    @JvmStatic fun show(activity: Activity, button: View?) = onButtonClick(activity, button)
    @JvmStatic fun hide(activity: Activity, button: View?) = onButtonClick(activity, button)
    @JvmStatic fun showLoading(activity: Activity, button: View?) = onButtonClick(activity, button)
    @JvmStatic fun showPopup(activity: Activity, button: View?) = onButtonClick(activity, button)
}
