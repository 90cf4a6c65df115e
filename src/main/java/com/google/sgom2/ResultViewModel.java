package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ResultViewModel extends ViewModel {
    public final MutableLiveData<Pair2<Boolean, String>> result = new MutableLiveData<>();

    public final MutableLiveData<Pair2<Boolean, String>> getResult() {
        return result;
    }

    public final void postResult(Pair2<Boolean, String> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // setValue only works on the main thread, so callers must already be on it.
        result.setValue(data);
    }
}
