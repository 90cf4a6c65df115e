/*
 * Each LiveData is reachable both as a public field and through a getter. Every setter calls
 * setValue, so the setters must run on the main thread. A value set before an observer attaches is
 * delivered once it does. Because this is a ViewModel, the picked provinces, cities and flags
 * survive configuration changes of the screen that owns it.
 */
package com.google.sgom2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ir.velvarex.etc.model.setPlus.DsmsNonceData;
import ir.velvarex.etc.model.setPlus.MacsCityData;
import ir.velvarex.etc.model.setPlus.MacsProvinceData;

import java.util.List;

/**
 * State of the signature-information step: provinces and cities to pick from, whether the
 * signature information was submitted, the signature result and the device-registration nonce.
 * SetPlusFlowPresenter and SetPlusSignaturePresenter fill it on the UI thread.
 */
public final class SetPlusViewModel extends AndroidViewModel {
    public final MutableLiveData<List<MacsProvinceData>> provinces = new MutableLiveData<>();
    public final MutableLiveData<List<MacsCityData>> cities = new MutableLiveData<>();
    /**
     * signatureSubmitted and signatureResult are separate flags: one says the information was
     * sent, the other gives the signature outcome, and setting one never touches the other.
     */
    public final MutableLiveData<Boolean> signatureSubmitted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> signatureResult = new MutableLiveData<>();
    public final MutableLiveData<DsmsNonceData> nonceData = new MutableLiveData<>();

    /**
     * The single Application argument is what the default AndroidViewModel factory uses to create
     * this class; no other state is set up here.
     */
    public SetPlusViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData<List<MacsProvinceData>> getProvinces() {
        return provinces;
    }

    public final void setProvinces(List<MacsProvinceData> data) {
        provinces.setValue(data);
    }

    public final MutableLiveData<List<MacsCityData>> getCities() {
        return cities;
    }

    public final void setCities(List<MacsCityData> data) {
        cities.setValue(data);
    }

    public final MutableLiveData<Boolean> getSignatureSubmitted() {
        return signatureSubmitted;
    }

    public final void setSignatureSubmitted(boolean submitted) {
        signatureSubmitted.setValue(submitted);
    }

    public final MutableLiveData<Boolean> getSignatureResult() {
        return signatureResult;
    }

    public final void setSignatureResult(boolean result) {
        signatureResult.setValue(result);
    }

    public final MutableLiveData<DsmsNonceData> getNonceData() {
        return nonceData;
    }

    /**
     * Passing null clears the nonce, and observers then receive null.
     */
    public final void setNonceData(DsmsNonceData data) {
        nonceData.setValue(data);
    }
}
