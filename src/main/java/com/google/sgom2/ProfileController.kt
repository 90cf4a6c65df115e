package com.google.sgom2

import android.app.Activity
import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.database.Profile
import ir.velvarex.etc.model.ChangeProfileRequest

/**
 * Saves the user's profile of the old version: sends it to the server ("tmsChangeProfile") and,
 * once accepted, keeps it on the phone (one profile) and closes the screen.
 */
class ProfileController(private val activity: Activity) {

    fun submit(firstName: String, lastName: String, nationalCode: String, email: String?, gender: Int,
               year: Int, month: Int, day: Int, sheba: String?) =
        submitProfile(firstName, lastName, nationalCode, email, gender, year, month, day, sheba, null)

    fun submitProfile(firstName: String, lastName: String, nationalCode: String, email: String?, gender: Int,
                      year: Int, month: Int, day: Int, sheba: String?, invitationCode: String?) {
        val request = ChangeProfileRequest(OldServices.mobile(), firstName, lastName, nationalCode, gender,
            "$year/$month/$day", email, sheba)
        OldServices.post(activity, "tmsChangeProfile", request, { json ->
            val box = ObjectBox.boxStore.boxFor(Profile::class.java)
            val id = box.query().build().findFirst()?.id ?: 0
            box.put(Profile(id, firstName, lastName, nationalCode, email, gender, year, month, day))
            AppLogger.showToast(OldServices.message(json))
            activity.finish()
        })
    }
}
