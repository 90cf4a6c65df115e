/*
 * Holds one Boolean LiveData that a password screen observes. All three setters write to that same
 * LiveData, so an observer cannot tell which setter was called.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Credit password reset/change state (PasswordController). Also named CreditPasswordViewModel /
 * ResetPasswordViewModel.
 */
public final class PasswordViewModel extends ViewModel {
    public final MutableLiveData<Boolean> resetLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getResetLiveData() {
        return resetLiveData;
    }

    /**
     * setValue must be called on the main thread, as LiveData requires, and this holds for all
     * three setters.
     */
    public final void setResetState(boolean value) {
        resetLiveData.setValue(value);
    }

    public final void setPasswordReset(boolean value) {
        resetLiveData.setValue(value);
    }

    public final void setPasswordChanged(boolean value) {
        resetLiveData.setValue(value);
    }
}
