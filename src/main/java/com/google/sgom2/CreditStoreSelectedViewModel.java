/*
 * Keeps the latest purchase receipt for its observers. CreditStoreSelectedController sets it after
 * a successful charge, and setValue requires the main thread.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.CreditStoreSelectedReceipt;

/** The receipt of a purchase with credit at a merchant (psmsMerchantCharge). */
public final class CreditStoreSelectedViewModel extends ViewModel {
    public final MutableLiveData<CreditStoreSelectedReceipt> receipt = new MutableLiveData<>();

    public final MutableLiveData<CreditStoreSelectedReceipt> getReceiptLiveData() {
        return receipt;
    }

    public final void loadReceipt(CreditStoreSelectedReceipt data) {
        // Each new receipt replaces the previous one.
        receipt.setValue(data);
    }
}
