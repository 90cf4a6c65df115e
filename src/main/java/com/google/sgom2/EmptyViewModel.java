/*
 * A ViewModel with no state; its constructor builds a LiveData and discards it.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {

    public EmptyViewModel() {
        new MutableLiveData<>();
    }

}
