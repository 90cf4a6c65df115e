/*
 * Holds the invitation code as LiveData; InvitationController writes it through the returned
 * MutableLiveData.
 */
package com.google.sgom2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The user's invitation code. */
class InvitationViewModel : ViewModel() {
    private val invitationCode = MutableLiveData<String>()

    fun invitationCode(): MutableLiveData<String> = invitationCode
}
