/*
 * Holds person info paired with a Boolean in one LiveData. setPersonInfo rejects a null pair and
 * posts it with setValue on the main thread, so observers get the flag and the data in one update.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.UidsPersonInfoData;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class UidsPersonInfoViewModel extends ViewModel {


    public final MutableLiveData<Pair<Boolean, UidsPersonInfoData>> personInfo = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, UidsPersonInfoData>> getPersonInfo() {
        return this.personInfo;
    }
    public final void setPersonInfo(Pair<Boolean, UidsPersonInfoData> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.personInfo.setValue(data);
    }

}
