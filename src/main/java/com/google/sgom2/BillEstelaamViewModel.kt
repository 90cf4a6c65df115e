package com.google.sgom2

import androidx.lifecycle.ViewModel

/**
 * The Koin entry of the bill inquiry screen (BillEstelaamActivity works through BillViewModel). Nothing reads it beyond its registration in AppModule.
 */
class BillEstelaamViewModel : ViewModel()
