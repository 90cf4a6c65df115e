package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Publishes a Boolean/String pair as LiveData. setResult uses setValue, so it must be called on
 * the main thread.
 */
public final class ResultViewModel4 extends ViewModel {

    public final MutableLiveData<Pair2<Boolean, String>> result = new MutableLiveData<Pair2<Boolean, String>>();

    public final MutableLiveData<Pair2<Boolean, String>> getResult() {
        return this.result;
    }

    public final void setResult(Pair2<Boolean, String> data) {
        result.setValue(data);
    }

}
