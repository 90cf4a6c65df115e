package com.google.sgom2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The user's merchant code, shown on the old receive screen. */
class ReceiveViewModel : ViewModel() {
    val merchantCode = MutableLiveData<String>()
}
