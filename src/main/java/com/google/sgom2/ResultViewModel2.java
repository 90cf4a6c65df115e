/*
 * Holds a Boolean-String pair and a Boolean in two LiveData fields for observers.
 * getResultLiveData and setResultLiveData work on flagLiveData, the pair, while getFlagLiveData
 * and setFlagLiveData work on resultLiveData, the Boolean.
 */
package com.google.sgom2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ResultViewModel2 extends ViewModel {
    public final MutableLiveData<Pair<Boolean, String>> flagLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();

    public final MutableLiveData<Pair<Boolean, String>> getResultLiveData() {
        return this.flagLiveData;
    }

    public final void setResultLiveData(Pair<Boolean, String> data) {
        // A null pair is rejected before it reaches observers.
        Intrinsics.checkNotNullParameter(data, "data");
        this.flagLiveData.setValue(data);
    }

    public final MutableLiveData<Boolean> getFlagLiveData() {
        return this.resultLiveData;
    }

    public final void setFlagLiveData(boolean data) {
        // The boolean is boxed before setValue, which LiveData requires on the main thread.
        this.resultLiveData.setValue(Boolean.valueOf(data));
    }
}
