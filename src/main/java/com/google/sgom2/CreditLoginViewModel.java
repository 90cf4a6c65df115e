/*
 * Keeps one observable login result, a Boolean paired with a String. setResult calls setValue, so
 * it must run on the main thread.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.Pair;

public final class CreditLoginViewModel extends ViewModel {

    public final MutableLiveData<Pair<Boolean, String>> result = new MutableLiveData<Pair<Boolean, String>>();

    public final MutableLiveData<Pair<Boolean, String>> getResult() {
        return this.result;
    }

    public final void setResult(Pair<Boolean, String> data) {
        result.setValue(data);
    }

}
