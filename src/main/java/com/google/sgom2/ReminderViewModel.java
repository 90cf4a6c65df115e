package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ReminderViewModel extends ViewModel {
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

    // The reminder list screen: true when the shared active list was reloaded and should be shown
    // again (ReminderController posts it through RefreshRunnable), and whether a refresh is running.
    public final MutableLiveData<Boolean> remindersExistLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getRemindersExistLiveData() {
        return this.remindersExistLiveData;
    }

    public final void refreshData(boolean exist) {
        this.remindersExistLiveData.setValue(exist);
    }

    public final void setRefreshing(boolean refreshing) {
        this.loading.setValue(refreshing);
    }
}
