/*
 * Holds three independent boolean flags as LiveData, each with a getter for observing and a
 * setter. The setters box the value and publish it with setValue, so they must run on the main
 * thread. Each flag notifies only its own observers.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SwitchViewModel extends ViewModel {
    /**
     * Created without an initial value, so getValue returns null until the matching setter runs;
     * the same holds for the other two flags.
     */
    public final MutableLiveData<Boolean> firstFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> secondFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> thirdFlag = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getFirstFlag() {
        return this.firstFlag;
    }

    public final void setFirstFlag(boolean data) {
        this.firstFlag.setValue(Boolean.valueOf(data));
    }

    public final MutableLiveData<Boolean> getSecondFlag() {
        return this.secondFlag;
    }

    public final void setSecondFlag(boolean data) {
        this.secondFlag.setValue(Boolean.valueOf(data));
    }

    public final MutableLiveData<Boolean> getThirdFlag() {
        return this.thirdFlag;
    }

    public final void setThirdFlag(boolean data) {
        this.thirdFlag.setValue(Boolean.valueOf(data));
    }
}
