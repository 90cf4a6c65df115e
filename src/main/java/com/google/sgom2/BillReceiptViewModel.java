/*
 * Holds the bill receipt for a screen in a MutableLiveData, so observers are notified of each
 * receipt set through setReceipt.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.BillReceipt;
import kotlin.jvm.internal.Intrinsics;

public final class BillReceiptViewModel extends ViewModel {
    public final MutableLiveData<BillReceipt> receipt;

    public BillReceiptViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
        receipt = new MutableLiveData<>();
    }

    public final MutableLiveData<BillReceipt> getReceipt() {
        return this.receipt;
    }

    /**
     * LiveData.setValue must be called on the main thread. A null data argument throws before
     * anything is published.
     */
    public final void setReceipt(BillReceipt data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.receipt.setValue(data);
    }
}
