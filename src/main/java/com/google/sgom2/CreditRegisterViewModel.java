/*
 * Holds a user profile and the outcome of an action as LiveData for observers. Each setter calls
 * setValue, which LiveData requires on the main thread and which notifies active observers of the
 * new value.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.GetProfileResponseData;
import kotlin.Pair;

public final class CreditRegisterViewModel extends ViewModel {

    public final MutableLiveData<GetProfileResponseData> profileLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, String>> resultLiveData = new MutableLiveData<>();

    // دریافت و ارسال اطلاعات کاربر
    public MutableLiveData<GetProfileResponseData> getProfileLiveData() {
        return profileLiveData;
    }

    public void setProfile(GetProfileResponseData profile) {
        profileLiveData.setValue(profile);
    }

    // دریافت و ارسال نتیجه‌ی اقدامات
    public MutableLiveData<Pair<Boolean, String>> getResultLiveData() {
        return resultLiveData;
    }

    public void setResult(Pair<Boolean, String> result) {
        resultLiveData.setValue(result);
    }

    /**
     * setResult, resetResult and setLoginResult all write the same holder, so an observer cannot
     * tell which one was called.
     */
    public void resetResult(Pair<Boolean, String> result) {
        resultLiveData.setValue(result);
    }

    public void setLoginResult(Pair<Boolean, String> result) {
        resultLiveData.setValue(result);
    }
}
