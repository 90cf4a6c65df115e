package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ReminderAdapter2 extends ViewModel {
    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * setValue must be called on the main thread. Background callers need postValue.
     */
    public final void setLoading(boolean data) {
        this.loading.setValue(data);
    }

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
}
