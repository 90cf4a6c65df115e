package com.google.sgom2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import cn.pedant.SweetAlert.SweetAlertDialog
import ir.velvarex.etc.G
import ir.velvarex.etc.R

/** Drawer actions of the old home: contact support, and log off after a confirmation. */
class DrawerMenuController(private val activity: Activity) {

    fun contactSupport() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getString(R.string.whatsappUrl))))
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_call_support_clicked), e)
        }
    }

    /** Forgets the user's tokens and mobile number and closes the app's screens. */
    fun logoff() {
        val dialog = SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
        dialog.setTitleText("")
        dialog.setContentText(AppUtils.getString(R.string.exit_account))
        dialog.setConfirmText("تایید")
        dialog.setCancelText("بازگشت")
        dialog.setConfirmClickListener {
            dialog.dismiss()
            G.preferenceHelper.setToken("")
            G.preferenceHelper.setRefreshToken("")
            G.preferences.edit().remove("MOBILE").remove("BALANCE").apply()
            activity.finishAffinity()
        }
        dialog.setCancelClickListener { dialog.dismiss() }
        dialog.show()
    }
}
