package com.google.sgom2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.AnnualTollReceipt;
import ir.velvarex.etc.model.setPlus.CarTollDebtInformationData;

/**
 * Holds a car's annual toll debt and the receipt of its payment for AnnualTollActivity. Posting
 * null clears a value, so a screen opened again does not show the last one.
 */
public final class AnnualTollViewModel extends ViewModel {
    private final MutableLiveData<CarTollDebtInformationData> annualToll = new MutableLiveData<>();
    private final MutableLiveData<AnnualTollReceipt> annualTollReceipt = new MutableLiveData<>();

    public final LiveData<CarTollDebtInformationData> annualTollLiveData() {
        return annualToll;
    }

    public final void postAnnualTollData(CarTollDebtInformationData data) {
        annualToll.postValue(data);
    }

    public final LiveData<AnnualTollReceipt> annualTollReceiptLiveData() {
        return annualTollReceipt;
    }

    public final void postAnnualTollReceipt(AnnualTollReceipt receipt) {
        annualTollReceipt.postValue(receipt);
    }
}
