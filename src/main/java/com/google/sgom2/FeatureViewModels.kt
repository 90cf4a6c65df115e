package com.google.sgom2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel

// View models that AppModule registers (each built with the one Application argument it passes,
// or through its creator's single public constructor) but that no screen of this tree reads.
// They hold no state of their own.

class FeatureViewModel7(application: Application) : AndroidViewModel(application)

class FeatureViewModel8(application: Application) : AndroidViewModel(application)

class FeatureViewModel17(application: Application) : AndroidViewModel(application)

class FeatureViewModel29(application: Application) : AndroidViewModel(application)

class FeatureViewModel31(application: Application) : AndroidViewModel(application)

class FeatureViewModel34(application: Application) : AndroidViewModel(application)

class FeatureViewModel36(application: Application) : AndroidViewModel(application)

class FeatureViewModel39(application: Application) : AndroidViewModel(application)

class FeatureViewModel60(application: Application) : AndroidViewModel(application)

class TaxiViewModel : ViewModel()

class WalletMoneyTransferViewModel : ViewModel()

class WalletTransferAccountViewModel : ViewModel()
