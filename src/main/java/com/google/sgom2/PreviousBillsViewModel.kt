package com.google.sgom2

import androidx.lifecycle.ViewModel

/**
 * The Koin entry of the saved-bills screen (PreviousBillsActivity works through UserBillsViewModel). Nothing reads it beyond its registration in AppModule.
 */
class PreviousBillsViewModel : ViewModel()
