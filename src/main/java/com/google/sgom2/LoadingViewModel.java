/*
 * ViewModel holding two Boolean LiveData values, one for loading and one for a result. Each is
 * read through its getter and written through its setter. The setters call setValue, so they must
 * run on the main thread.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LoadingViewModel extends ViewModel {

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resultState = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final void setLoadingState(Boolean loading) {
        this.loadingState.setValue(loading);
    }

    public final MutableLiveData<Boolean> getResultState() {
        return this.resultState;
    }

    public final void setResultState(boolean result) {
        this.resultState.setValue(result);
    }
}
