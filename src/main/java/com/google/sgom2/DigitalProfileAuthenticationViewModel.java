package com.google.sgom2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Carries the UID register id (from uidsRegister) that DigitalProfileAuthenticationActivity hands
 * to the liveness SDK.
 */
public final class DigitalProfileAuthenticationViewModel extends AndroidViewModel {
    public final MutableLiveData<String> uidRegisterId = new MutableLiveData<>();

    public DigitalProfileAuthenticationViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData<String> getUidRegisterId() {
        return uidRegisterId;
    }

    public final void loadUidRegisterId(String id) {
        uidRegisterId.setValue(id);
    }
}
