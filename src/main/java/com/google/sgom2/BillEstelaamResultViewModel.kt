package com.google.sgom2

import androidx.lifecycle.ViewModel

/**
 * The Koin entry of the inquiry result screen (BillEstelaamResultActivity works through BillReceiptViewModel). Nothing reads it beyond its registration in AppModule.
 */
class BillEstelaamResultViewModel : ViewModel()
