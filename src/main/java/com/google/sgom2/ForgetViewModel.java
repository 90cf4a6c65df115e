package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Credit forgotten-password state: true once the reset request (ctmsForgetPassword) was accepted
 * and the SMS code is on its way. Also named CreditForgetViewModel / ForgotPasswordViewModel.
 */
public final class ForgetViewModel extends ViewModel {
    public final MutableLiveData<Boolean> forgetResult = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getForgetResult() {
        return forgetResult;
    }

    public final void setForgetResult(Boolean value) {
        forgetResult.setValue(value);
    }

    public final void setResetSuccess(boolean value) {
        forgetResult.setValue(value);
    }
}
