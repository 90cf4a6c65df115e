package com.google.sgom2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The profile screen's state: the user's invitation code, set by ProfilePresenter once getProfile
 * answers.
 */
class ProfileViewModel3(application: Application) : AndroidViewModel(application) {

    private val invitationCode = MutableLiveData<String>()

    val invitationCodeData: LiveData<String> get() = invitationCode

    fun showInvitationCode(code: String?) {
        invitationCode.postValue(code)
    }
}
