/*
 * Every function forwards unchanged to AppUtils or AppResources, so each result is exactly what
 * that target returns. @JvmStatic lets Java call them as Utils.formatAmount(...) without the
 * INSTANCE field.
 */
package com.google.sgom2

import android.app.Activity
import android.content.Context
import ir.velvarex.etc.model.DateTime

/** Helpers of the old home: amounts, dates, strings and opening a screen. */
object Utils {
    @JvmStatic fun formatAmount(value: Long): String = AppUtils.formatWithThousandsSeparators(value)

    @JvmStatic fun getDateTime(): DateTime = AppUtils.getCurrentDateTime()

    @JvmStatic fun formatDate(year: Int, month: Int, day: Int): String = AppUtils.toPersianDate(year, month, day)

    @JvmStatic fun getString(id: Int): String = AppUtils.getString(id)

    @JvmStatic fun getVersionName(context: Context): String = AppUtils.getVersionName(context)

    @JvmStatic fun openActivity(activity: Activity, cls: Class<*>) = AppResources.openActivity(activity, cls)
}
