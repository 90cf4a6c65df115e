/*
 * Holds two observable values for a cash-out screen: a message text and a receipt. Observers read
 * them through the getters, and the setters publish new values. LiveData's setValue is its
 * main-thread update, so the setters belong on the main thread, and both setters reject null data
 * with an exception.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.CashOutReceipt;
import kotlin.jvm.internal.Intrinsics;

public final class CashOutViewModel extends ViewModel {

    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<CashOutReceipt> receiptLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }

    public final void setMessage(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        messageLiveData.setValue(data);
    }

    public final MutableLiveData<CashOutReceipt> getReceiptLiveData() {
        return receiptLiveData;
    }

    public final void setReceipt(CashOutReceipt data) {
        Intrinsics.checkNotNullParameter(data, "data");
        receiptLiveData.setValue(data);
    }
}
