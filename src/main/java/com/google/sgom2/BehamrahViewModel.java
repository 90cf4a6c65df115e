package com.google.sgom2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;

/**
 * Behamrah screen state: the operator's page link and the outcome (success, trace number) of the
 * payment, both set on the main thread by PaymentController.
 */
public final class BehamrahViewModel extends ViewModel {
    public final Context context;
    public final MutableLiveData<String> paymentLink = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, String>> paymentResult = new MutableLiveData<>();

    public BehamrahViewModel(Context context) {
        this.context = context;
    }

    public final MutableLiveData<String> getPaymentLink() { return paymentLink; }
    public final MutableLiveData<Pair<Boolean, String>> getPaymentResult() { return paymentResult; }
    public final void setPaymentLink(String link) { paymentLink.setValue(link); }
    public final void setPaymentResult(Pair<Boolean, String> result) { paymentResult.setValue(result); }
}
