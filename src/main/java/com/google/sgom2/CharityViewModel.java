/*
 * Holds the charity list as LiveData, so observers are notified whenever setCharityData replaces
 * it. Because the setter uses setValue, it must be called on the main thread.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.PsmsCharityGetAllData;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CharityViewModel extends ViewModel {
    public final MutableLiveData<List<PsmsCharityGetAllData>> charityData = new MutableLiveData<>();

    public final MutableLiveData<List<PsmsCharityGetAllData>> getCharityData() {
        return this.charityData;
    }

    public final void setCharityData(List<PsmsCharityGetAllData> data) {
        // A null list throws here, before observers can see it.
        Intrinsics.checkNotNullParameter(data, "data");
        this.charityData.setValue(data);
    }
}
