package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** True once the credit customer's electronic signature was made (uidsSignatureCreate). */
public final class CreditSignatureViewModel extends ViewModel {
    public final MutableLiveData<Boolean> signed = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getSigned() {
        return signed;
    }

    public final void setSigned(Boolean value) {
        signed.setValue(value);
    }
}
