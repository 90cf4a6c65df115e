/*
 * Keeps one selected id string in LiveData so observers get the latest value; setId uses setValue,
 * so it must be called on the main thread.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SelectedIdViewModel extends ViewModel {
    public final MutableLiveData<String> idLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getIdLiveData() {
        return idLiveData;
    }

    public void setId(String id) {
        idLiveData.setValue(id);
    }
}
