/*
 * Holds the vehicle list and a back-press flag as LiveData, so they survive configuration changes
 * and observers get the latest value.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;

import java.util.List;

public final class VehicleListViewModel extends ViewModel {

    public final MutableLiveData<List<VehicleListByFilterData>> vehicleList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> backPressed = new MutableLiveData<>();

    public final MutableLiveData<List<VehicleListByFilterData>> getVehicleList() {
        return this.vehicleList;
    }
    /**
     * Uses setValue, which LiveData allows only on the main thread, so both setters must be called
     * from it.
     */
    public final void setVehicleList(List<VehicleListByFilterData> data) {
        vehicleList.setValue(data);
    }
    public final MutableLiveData<Boolean> getBackPressed() {
        return this.backPressed;
    }

    public final void setBackPressed(boolean back) {
        backPressed.setValue(back);
    }
}
