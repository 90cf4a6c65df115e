package com.google.sgom2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Numbers, digits, images and the keyboard for the Kotlin screens; the strings and the other
 * helpers they use are AppUtils'.
 */
object AppResources {
    /**
     * Digits grouped by commas, with no unit: 1234567 gives "1,234,567".
     */
    @JvmStatic fun formatNumber(value: Number): String = AppUtils.formatWithThousandsSeparators(value.toLong())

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

    @JvmStatic fun decodeBitmap(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    @JvmStatic
    fun openActivity(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }

    /**
     * Hides the keyboard that view's window shows.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View?) {
        try {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (view == null) return AppUtils.hideKeyboard(activity)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
        }
    }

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
}
