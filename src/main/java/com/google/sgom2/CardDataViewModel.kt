package com.google.sgom2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.velvarex.etc.model.CardToCardReceipt
import ir.velvarex.etc.model.setPlus.BctsCardTransactionCardHolderData

/**
 * The card-to-card transfer screen's data: the destination card's holder (inquiry) and the receipt
 * of the transfer. Both are cleared to null once the screen has used them.
 */
class CardDataViewModel(val context: Context) : ViewModel() {
    val cardHolderData = MutableLiveData<BctsCardTransactionCardHolderData?>()
    val cardToCardReceipt = MutableLiveData<CardToCardReceipt?>()

    fun setCardHolderData(data: BctsCardTransactionCardHolderData?) {
        cardHolderData.value = data
    }

    fun setCardToCardReceipt(receipt: CardToCardReceipt?) {
        cardToCardReceipt.value = receipt
    }
}
