/*
 * Holds the latest merchant list from CreditStoresController. loadMerchants replaces it with
 * setValue, so it must be called on the main thread, and an observer attached later still gets the
 * last list.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.PsmsMerchantData;

import java.util.List;

/** The merchants that accept credit (psmsMerchantGetAll). */
public final class CreditStoresViewModel extends ViewModel {
    public final MutableLiveData<List<PsmsMerchantData>> merchants = new MutableLiveData<>();

    public final MutableLiveData<List<PsmsMerchantData>> getMerchants() {
        return merchants;
    }

    public final void loadMerchants(List<PsmsMerchantData> data) {
        merchants.setValue(data);
    }
}
