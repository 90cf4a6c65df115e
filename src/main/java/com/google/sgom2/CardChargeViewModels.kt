package com.google.sgom2

import com.google.app.CardChargeHelper
import com.google.app.CardChargeViewModel

/** The card charge screen's view model for its balance tab. */
object CardChargeViewModels {
    @JvmStatic
    fun getCardChargeViewModel(): CardChargeViewModel? = CardChargeHelper.getViewModel()

    @JvmStatic
    fun setProgressVisibility(visibility: Int) {
        CardChargeHelper.getViewModel()?.progressVisibility?.value = visibility
    }
}
