package com.google.sgom2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.MacsInsuranceGetTokenData;

/**
 * Insurance web screen state: the insurer token the server handed out and the payment outcome,
 * both set on the main thread by InsurancePaymentController (null clears a consumed value).
 */
public final class InsuranceBimeDotComViewModel extends ViewModel {
    public final Context context;
    public final MutableLiveData<MacsInsuranceGetTokenData> insuranceToken = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isPaymentSuccessful = new MutableLiveData<>();

    public InsuranceBimeDotComViewModel(Context context) {
        this.context = context;
    }

    public final MutableLiveData<MacsInsuranceGetTokenData> getInsuranceToken() { return insuranceToken; }
    public final void setInsuranceToken(MacsInsuranceGetTokenData data) { insuranceToken.setValue(data); }
    public final void setTokenData(MacsInsuranceGetTokenData data) { insuranceToken.setValue(data); }
    public final MutableLiveData<Boolean> getIsPaymentSuccessful() { return isPaymentSuccessful; }
    public final void setIsPaymentSuccessful(Boolean success) { isPaymentSuccessful.setValue(success); }
    public final void setPaymentResult(boolean success) { isPaymentSuccessful.setValue(success); }
}
