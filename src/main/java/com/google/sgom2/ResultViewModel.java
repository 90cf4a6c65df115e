/*
 * Holds two pair-valued results and one boolean flag as LiveData for observing screens; every
 * setter uses setValue, so each must be called on the main thread.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ResultViewModel extends ViewModel {
    public final MutableLiveData<Pair<Boolean, String>> result = new MutableLiveData<>();

    public final MutableLiveData<Pair<Boolean, String>> getResult() {
        return result;
    }

    /**
     * Despite its name this writes with setValue, not postValue, and rejects a null pair.
     */
    public final void postResult(Pair<Boolean, String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        result.setValue(data);
    }

    // Credit verify screen: the code check result and the resend flag.
    public final MutableLiveData<kotlin.Pair<Boolean, String>> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();

    public final MutableLiveData<kotlin.Pair<Boolean, String>> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * setResult and setOtpVerification both write resultLiveData, so observers cannot tell which
     * one set a value.
     */
    public final void setResult(kotlin.Pair<Boolean, String> data) {
        resultLiveData.setValue(data);
    }

    public final void setOtpVerification(kotlin.Pair<Boolean, String> data) {
        resultLiveData.setValue(data);
    }

    public final MutableLiveData<Boolean> getFlagLiveData() {
        return flagLiveData;
    }

    /**
     * setFlag and setPasswordResetSent share flagLiveData in the same way.
     */
    public final void setFlag(boolean value) {
        flagLiveData.setValue(value);
    }

    public final void setPasswordResetSent(boolean value) {
        flagLiveData.setValue(value);
    }
}
