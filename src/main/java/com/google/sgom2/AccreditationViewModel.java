/*
 * Keeps the latest accreditation record in a LiveData that outlives configuration changes; the
 * loader hands records in and screens observe them.
 */
package com.google.sgom2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ir.velvarex.etc.model.setPlus.UidsGetLastAccreditationData;

/**
 * Holds the latest accreditation record that AccreditationController loads.
 */
public final class AccreditationViewModel extends AndroidViewModel {
    public final MutableLiveData<UidsGetLastAccreditationData> lastAccreditation = new MutableLiveData<>();

    public AccreditationViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData<UidsGetLastAccreditationData> getLastAccreditation() {
        return lastAccreditation;
    }

    public final void onLastAccreditationReceived(UidsGetLastAccreditationData data) {
        // setValue needs the main thread, so callers must hand the record over from there.
        lastAccreditation.setValue(data);
    }
}
