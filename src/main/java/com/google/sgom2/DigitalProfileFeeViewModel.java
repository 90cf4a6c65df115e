/*
 * Holds the fee screen's single send flag; DigitalProfileFeeController raises it with setSend once
 * its request succeeds.
 */
package com.google.sgom2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * One flag for DigitalProfileFeeActivity: true once the fee step's request was sent.
 */
public final class DigitalProfileFeeViewModel extends AndroidViewModel {
    public final MutableLiveData<Boolean> sendLiveData = new MutableLiveData<>();

    public DigitalProfileFeeViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData<Boolean> getSendLiveData() {
        return sendLiveData;
    }

    /**
     * LiveData setValue must run on the main thread, so callers post to the UI thread first.
     */
    public final void setSend(boolean isSend) {
        sendLiveData.setValue(isSend);
    }
}
