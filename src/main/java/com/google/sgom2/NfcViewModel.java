/*
 * Holds one Integer in LiveData for observers; setIntLiveData boxes the int and publishes it with
 * setValue, which LiveData requires on the main thread.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class NfcViewModel extends ViewModel {
    public final MutableLiveData<Integer> intLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> getIntLiveData() {
        return intLiveData;
    }

    public final void setIntLiveData(int value) {
        intLiveData.setValue(Integer.valueOf(value));
    }
}
