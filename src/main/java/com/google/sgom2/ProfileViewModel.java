package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileViewModel extends ViewModel {

    public final MutableLiveData<String> codeLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> getCodeLiveData() {
        return this.codeLiveData;
    }

    /**
     * LiveData.setValue must be called on the main thread. Observers receive the value
     * immediately.
     */
    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.codeLiveData.setValue(code);
    }

    public final MutableLiveData<Boolean> getSuccessLiveData() {
        return this.successLiveData;
    }

    public final void setSuccess(boolean isSuccess) {
        this.successLiveData.setValue(Boolean.valueOf(isSuccess));
    }
}
