/*
 * Each call of loadInvitationCode asks the server once; the reply's invite token and merchant
 * token are saved in the shared preferences first, and only then is the invite token published to
 * the view model's LiveData.
 */
package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.G
import ir.velvarex.etc.model.MerchantInviteResponse

/** Asks the server for the user's invitation code ("tmsMerchantInvite") and keeps it. */
class InvitationController(private val activity: Activity, private val vm: InvitationViewModel) {
    fun loadInvitationCode() {
        OldServices.get(activity, "tmsMerchantInvite", { json ->
            val response = OldServices.read(json, MerchantInviteResponse::class.java)
            G.preferences.edit().putString("MY_INVITATION_TOKEN", response.inviteToken)
                .putString("MERCHANT_TOKEN", response.merchantToken).apply()
            vm.invitationCode().value = response.inviteToken
        })
    }
}
