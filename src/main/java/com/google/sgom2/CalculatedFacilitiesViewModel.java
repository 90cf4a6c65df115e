/*
 * Holds the list of calculated facilities in a LiveData, so its observers receive each new list
 * passed to setCalculatedFacilities.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.CtmsCalculatedFacility;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CalculatedFacilitiesViewModel extends ViewModel {
    public final MutableLiveData<List<CtmsCalculatedFacility>> calculatedFacilities;

    public CalculatedFacilitiesViewModel() {
        super();
        this.calculatedFacilities = new MutableLiveData();
    }

    public final MutableLiveData<List<CtmsCalculatedFacility>> getCalculatedFacilities() {
        return this.calculatedFacilities;
    }

    /**
     * Uses setValue, so it must be called on the main thread; a null list is rejected before the
     * value changes.
     */
    public final void setCalculatedFacilities(List<CtmsCalculatedFacility> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.calculatedFacilities.setValue(data);
    }
}
