/*
 * Holds two citizenship receipts as separate LiveData values that screens sharing this view model
 * can set and observe. The setters use setValue, so they must be called on the main thread.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.CitizenshipReceipt;

public final class ReceiptViewModel extends ViewModel {
    public final MutableLiveData<CitizenshipReceipt> firstReceiptLiveData = new MutableLiveData<>();
    public final MutableLiveData<CitizenshipReceipt> secondReceiptLiveData = new MutableLiveData<>();

    public final MutableLiveData<CitizenshipReceipt> getFirstReceipt() {
        return this.firstReceiptLiveData;
    }

    public final MutableLiveData<CitizenshipReceipt> getSecondReceipt() {
        return this.secondReceiptLiveData;
    }

    public final void setFirstReceipt(CitizenshipReceipt data) {
        this.firstReceiptLiveData.setValue(data);
    }

    public final void setSecondReceipt(CitizenshipReceipt data) {
        this.secondReceiptLiveData.setValue(data);
    }
}
