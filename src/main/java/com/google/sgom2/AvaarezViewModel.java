package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.AvaarezReceipt;
import ir.velvarex.etc.model.setPlus.FreewayTollsSummary;

/**
 * Holds a vehicle's freeway toll summary and the receipt of a toll payment for AvaarezActivity.
 * FreewayTollPresenter sets them on the main thread (setValue).
 */
public final class AvaarezViewModel extends ViewModel {
    public final MutableLiveData<FreewayTollsSummary> freewayTollsSummaryLiveData = new MutableLiveData<>();
    public final MutableLiveData<AvaarezReceipt> avaarezReceiptLiveData = new MutableLiveData<>();

    public final void setSummary(FreewayTollsSummary summary) {
        freewayTollsSummaryLiveData.setValue(summary);
    }

    public final void setReceipt(AvaarezReceipt receipt) {
        avaarezReceiptLiveData.setValue(receipt);
    }
}
