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

    /** The profile kept on the phone, published by loadProfile (the old profile screen fills its fields from it). */
    public final MutableLiveData<ir.velvarex.etc.database.Profile> trigger = new MutableLiveData<>();

    public final void loadProfile() {
        trigger.setValue(ir.velvarex.etc.database.ObjectBox.INSTANCE.getBoxStore().boxFor(ir.velvarex.etc.database.Profile.class).query().build().findFirst());
    }
}
