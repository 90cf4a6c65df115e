/*
 * Holds a message string and a loading flag as LiveData for a screen to observe. Both start unset
 * (null) until their setters run.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CreditContractViewModel extends ViewModel {
    public final MutableLiveData<String> messageData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();

    public final MutableLiveData<String> getMessage() { return messageData; }
    /**
     * Both setters use setValue, so they must be called on the main thread.
     */
    public final void setMessage(String message) { messageData.setValue(message); }

    public final MutableLiveData<Boolean> getLoading() { return loadingData; }
    /**
     * The boolean is boxed on set, so after the first call observers never get null from it.
     */
    public final void setLoading(boolean loading) { loadingData.setValue(loading); }
}
