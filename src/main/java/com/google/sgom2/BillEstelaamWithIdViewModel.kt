package com.google.sgom2

import androidx.lifecycle.ViewModel

/**
 * The Koin entry of the pay-by-id screen (BillEstelaamWithIdActivity works through BillReceiptViewModel). Nothing reads it beyond its registration in AppModule.
 */
class BillEstelaamWithIdViewModel : ViewModel()
