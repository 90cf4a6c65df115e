/*
 * Holds the tolls summary, traffic receipt and air pollution details as observable LiveData that
 * outlives configuration changes. Every setter uses setValue, so it must be called on the main
 * thread, and it notifies active observers at once.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.TarhTraficReceipt;
import ir.velvarex.etc.model.setPlus.AirPollutionDetails;
import ir.velvarex.etc.model.setPlus.MyTehranTollsSummary;

public final class TollAndPollutionViewModel extends ViewModel {
    public final MutableLiveData<MyTehranTollsSummary> tollsSummary = new MutableLiveData<>();
    public final MutableLiveData<TarhTraficReceipt> receipt = new MutableLiveData<>();
    /**
     * May hold null, so observers of this holder must handle a missing value.
     */
    public final MutableLiveData<AirPollutionDetails> pollutionDetails = new MutableLiveData<>();

    public final MutableLiveData<MyTehranTollsSummary> getTollsSummary() {
        return this.tollsSummary;
    }

    public final void setTollsSummary(MyTehranTollsSummary data) {
        this.tollsSummary.setValue(data);
    }

    public final MutableLiveData<TarhTraficReceipt> getReceipt() {
        return this.receipt;
    }

    public final void setReceipt(TarhTraficReceipt data) {
        this.receipt.setValue(data);
    }

    public final MutableLiveData<AirPollutionDetails> getPollutionDetails() {
        return this.pollutionDetails;
    }

    public final void setPollutionDetails(AirPollutionDetails data) {
        this.pollutionDetails.setValue(data);
    }

    /** Only the pollution details may be empty (null); the screen hides them then. */
    public final void reset(AirPollutionDetails data) {
        // Writes the same holder as setPollutionDetails, so observers receive each new value,
        // including null.
        this.pollutionDetails.setValue(data);
    }
}
