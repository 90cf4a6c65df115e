package com.google.sgom2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import ir.velvarex.etc.G
import ir.velvarex.etc.R
import ir.velvarex.etc.model.MerchantInviteResponse
import ir.velvarex.etc.ui.menu.profile.ProfileActivity

/**
 * The old receive screen: the user's merchant code (asked of the server, "tmsMerchantInvite",
 * once and then kept as "MERCHANT_TOKEN"), a QR code the payer scans (the merchant code and the
 * amount in rials, "code#amount"), and receiving over NFC.
 */
class ReceiveController(private val activity: Activity, private val vm: ReceiveViewModel) {

    init {
        val stored = G.preferences.getString("MERCHANT_TOKEN", "") ?: ""
        if (stored.isNotEmpty()) vm.merchantCode.value = stored
        else OldServices.get(activity, "tmsMerchantInvite", { json ->
            val response = OldServices.read(json, MerchantInviteResponse::class.java)
            G.preferences.edit().putString("MERCHANT_TOKEN", response.merchantToken)
                .putString("MY_INVITATION_TOKEN", response.inviteToken).apply()
            vm.merchantCode.value = response.merchantToken
        }, {})
    }

    fun createQRCode(amount: Long): Bitmap {
        val matrix = QRCodeWriter().encode((vm.merchantCode.value ?: "") + "#" + amount, BarcodeFormat.QR_CODE, 512, 512)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    fun showMessage(message: String) = OldServices.showMessage(activity, message)

    /** Receiving needs the user's profile: says so and opens the profile screen. */
    fun showProfileRequired() {
        showMessage(AppUtils.getString(R.string.old_profile_required))
        activity.startActivity(android.content.Intent(activity, ProfileActivity::class.java))
    }

    /** Keeps the amount for the payer's phone to read ("NFC_RECEIVE") and asks to hold the phones together. */
    fun receiveNfc(amount: Long) {
        G.preferences.edit().putString("NFC_RECEIVE", (vm.merchantCode.value ?: "") + "#" + amount).apply()
        showMessage(AppUtils.getString(R.string.old_nfc_hold))
    }
}
