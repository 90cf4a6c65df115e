package com.google.sgom2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The user's loyalty points as the server last told them. */
class PointViewModel : ViewModel() {
    private val points = MutableLiveData<Long>()

    fun getPoints(): MutableLiveData<Long> = points
}
