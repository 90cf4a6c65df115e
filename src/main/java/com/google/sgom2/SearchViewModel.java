/*
 * Keeps the latest search result and taxi receipt in LiveData holders that observers of this view
 * model share. Both setters reject null and use setValue, so they must be called on the main
 * thread. The getters return the mutable holders themselves.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.TaxiReceipt;
import ir.velvarex.etc.model.setPlus.PsmsSearchData;
import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel extends ViewModel {
    public final MutableLiveData<PsmsSearchData> searchLiveData = new MutableLiveData<>();
    public final MutableLiveData<TaxiReceipt> receiptLiveData = new MutableLiveData<>();

    public final MutableLiveData<TaxiReceipt> getReceipt() {
        return this.receiptLiveData;
    }

    public final void setReceipt(TaxiReceipt data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.receiptLiveData.setValue(data);
    }

    public final MutableLiveData<PsmsSearchData> getSearchResult() {
        return this.searchLiveData;
    }

    public final void setSearchResult(PsmsSearchData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.searchLiveData.setValue(data);
    }
}
