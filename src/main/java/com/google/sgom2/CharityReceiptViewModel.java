/*
 * Holds the current charity receipt as LiveData, so observers get each new value passed to
 * setReceipt.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.CharityReceipt;
import kotlin.jvm.internal.Intrinsics;

public final class CharityReceiptViewModel extends ViewModel {

    public final MutableLiveData<CharityReceipt> receipt = new MutableLiveData<>();

    public final MutableLiveData<CharityReceipt> getReceipt() {
        return this.receipt;
    }

    public final void setReceipt(CharityReceipt data) {
        // A null receipt fails here before reaching setValue, which itself must be called on the
        // main thread.
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.receipt.setValue(data);
    }
}
