package com.google.sgom2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.velvarex.etc.model.setPlus.BctsCardOrigin

/**
 * The user's source cards for the card-to-card main screen, as CardOriginPresenter loads them.
 */
class CardViewModel(val context: Context) : ViewModel() {
    val sourceCards = MutableLiveData<List<BctsCardOrigin>>()

    fun setSourceCards(cards: List<BctsCardOrigin>) {
        sourceCards.value = cards
    }
}
