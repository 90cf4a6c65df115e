/*
 * Holds two observable values for a card-to-card transfer screen: the card holder's details and
 * the transfer receipt. Screens read them through the getters and write them through the setters.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.CardToCardReceipt;
import ir.velvarex.etc.model.setPlus.BctsCardTransactionCardHolderData;

public final class CardToCardTransferViewModel extends ViewModel {

    public final MutableLiveData<BctsCardTransactionCardHolderData> cardHolderData = new MutableLiveData<BctsCardTransactionCardHolderData>();

    public final MutableLiveData<BctsCardTransactionCardHolderData> getCardHolderData() {
        return this.cardHolderData;
    }

    /**
     * Uses setValue, so it must be called on the main thread; observers are notified at once.
     */
    public final void setCardHolderData(BctsCardTransactionCardHolderData data) {
        cardHolderData.setValue(data);
    }

    public final MutableLiveData<CardToCardReceipt> cardToCardReceipt = new MutableLiveData<CardToCardReceipt>();

    public final MutableLiveData<CardToCardReceipt> getCardToCardReceipt() {
        return this.cardToCardReceipt;
    }

    /**
     * Same main-thread rule as setCardHolderData; setting a receipt does not touch the card holder
     * value.
     */
    public final void setCardToCardReceipt(CardToCardReceipt data) {
        cardToCardReceipt.setValue(data);
    }
}
