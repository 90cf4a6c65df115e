package com.google.sgom2

import android.app.Activity
import android.content.Intent
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.database.Profile
import ir.velvarex.etc.model.RegistrationRequest
import ir.velvarex.etc.model.VerifyCodeRequest
import ir.velvarex.etc.model.VerifyCodeResponse
import ir.velvarex.etc.network.WebServices
import ir.velvarex.etc.ui.main.MainActivity

/**
 * The old version's sign-in: asks the server to text a code to the stored mobile number
 * ("registration"), then checks the typed code ("tmsVerifyCode"), which answers the user's data
 * and access token; the profile and token are kept and the old home opens.
 */
class VerifyController(private val activity: Activity) {

    /** True once a code has been sent to the stored number. */
    fun canSubmit(): Boolean = G.preferences.getBoolean("VERIFY_CODE_SENT", false)

    fun sendCode() {
        val mobile = OldServices.mobile()
        OldServices.run(activity, {
            WebServices.Companion().registration(activity, "registration", RegistrationRequest(mobile, AppUtils.getAndroidId(activity)), mobile)
        }, {
            G.preferences.edit().putBoolean("VERIFY_CODE_SENT", true).apply()
            AppLogger.showToast(AppUtils.getString(R.string.old_code_sent))
        }, null)
    }

    fun verify(code: String, mobile: String) {
        val request = VerifyCodeRequest(mobile, code, AppUtils.getAndroidId(activity), G.preferences.getString("INVITATION_TOKEN", "") ?: "")
        OldServices.run(activity, { WebServices.Companion().verify(activity, "tmsVerifyCode", request) }, { json ->
            val user = OldServices.read(json, VerifyCodeResponse::class.java)
            G.preferenceHelper.setToken(json.get("accessToken")?.asString ?: "")
            G.preferences.edit().putString("MOBILE", user.mobile).remove("VERIFY_CODE_SENT")
                .putString("MY_INVITATION_TOKEN", user.invitationToken ?: "")
                .putString("MERCHANT_TOKEN", user.merchantToken ?: "").apply()
            if (user.isExist && user.firstName != null) {
                val box = ObjectBox.boxStore.boxFor(Profile::class.java)
                val date = (user.shamsiBirthDate ?: "").split("/").map { it.toIntOrNull() ?: 0 } + listOf(0, 0, 0)
                box.removeAll()
                box.put(Profile(0, user.firstName, user.lastName ?: "", user.nationalCode ?: "", user.email, user.genderId, date[0], date[1], date[2]))
            }
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }, null)
    }

    fun goBack() = activity.finish()
}
