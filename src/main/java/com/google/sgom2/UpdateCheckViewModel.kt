package com.google.sgom2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The launcher's state: whether the start may skip the intro pages (a saved login) once the
 * update check is done. Set on the main thread by UpdateCheckPresenter.
 */
class UpdateCheckViewModel(application: Application) : AndroidViewModel(application) {

    private val skipUpdate = MutableLiveData<Boolean>()

    fun skipState(): LiveData<Boolean> = skipUpdate

    fun setSkipUpdate(skip: Boolean) {
        skipUpdate.value = skip
    }
}
