package com.google.sgom2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ir.velvarex.etc.model.setPlus.UidsGetDigitalProfileData;

/**
 * Holds the digital profile shown by DigitalProfileActivity; ProfileFetchController sets it.
 */
public final class DigitalProfileViewModel extends AndroidViewModel {
    public final MutableLiveData<UidsGetDigitalProfileData> digitalProfileLiveData = new MutableLiveData<>();

    public DigitalProfileViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData<UidsGetDigitalProfileData> getDigitalProfileLiveData() {
        return digitalProfileLiveData;
    }

    /**
     * Sets the profile the screen lists (null clears nothing on screen: the observer skips it).
     */
    public final void requestDigitalProfile(UidsGetDigitalProfileData data) {
        digitalProfileLiveData.setValue(data);
    }

    public final void setProfileData(UidsGetDigitalProfileData data) {
        digitalProfileLiveData.setValue(data);
    }
}
