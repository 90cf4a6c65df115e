/*
 * Holds a submitted code string and a success flag as LiveData, so one screen can publish them and
 * observers can react.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CodeViewModel extends ViewModel {

    public final MutableLiveData<String> codeLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> getCodeLiveData() {
        return this.codeLiveData;
    }

    /**
     * LiveData.setValue must run on the main thread, and current observers receive the new code at
     * once.
     */
    public final void submitCode(String code) {
        this.codeLiveData.setValue(code);
    }

    public final MutableLiveData<Boolean> getSuccessLiveData() {
        return this.successLiveData;
    }

    public final void postSuccess(boolean success) {
        this.successLiveData.setValue(Boolean.valueOf(success));
    }
}
