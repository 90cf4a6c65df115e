/*
 * Keeps cash-out screen state in three LiveData holders: a receipt, a message text and a timer
 * pair. Each has a getter for observing and a setter that publishes a new value through setValue,
 * so the setters belong on the main thread. The message and timer setters reject null, while
 * setReceiptData accepts it, so receipt observers must cope with a null value.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.CashOutReceipt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CreditCashOutViewModel extends ViewModel {
    public final MutableLiveData<CashOutReceipt> receiptData = new MutableLiveData<>();
    public final MutableLiveData<String> messageData = new MutableLiveData<>();
    /**
     * The Boolean and the Long are published together as one Pair, so an observer never sees one
     * of them updated without the other.
     */
    public final MutableLiveData<Pair<Boolean, Long>> timerData = new MutableLiveData<>();

    public final MutableLiveData<String> getMessageData() {
        return this.messageData;
    }

    public final void setMessageData(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.messageData.setValue(data);
    }

    public final MutableLiveData<Pair<Boolean, Long>> getTimerData() {
        return this.timerData;
    }

    public final void setTimerData(Pair<Boolean, Long> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.timerData.setValue(data);
    }

    public final MutableLiveData<CashOutReceipt> getReceiptData() {
        return this.receiptData;
    }

    /**
     * Unlike the other setters, this one has no null check; null is passed on to observers.
     */
    public final void setReceiptData(CashOutReceipt data) {
        this.receiptData.setValue(data);
    }
}
