/*
 * Keeps screen state in LiveData so observers get each new value. The state covers a code, a
 * success flag, profile data, province and city lists, an updated invitation code and a locally
 * stored profile. Each setter calls setValue, which LiveData allows only on the main thread, so
 * callers on background threads must switch threads first. loadProfile reads the first stored
 * Profile from the ObjectBox store into trigger, which receives null when nothing is stored.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.model.setPlus.GetProfileResponseData;
import ir.velvarex.etc.model.setPlus.MacsCityData;
import ir.velvarex.etc.model.setPlus.MacsProvinceData;

import java.util.List;

public final class ProfileViewModel extends ViewModel {

    /**
     * Holds the last code passed to setCode and has no value until the first call.
     */
    public final MutableLiveData<String> codeLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> getCodeLiveData() {
        return this.codeLiveData;
    }

    public final void setCode(String code) {
        // Rejects null with an exception, so this setter never publishes a null code.
        Intrinsics.checkNotNullParameter(code, "code");
        this.codeLiveData.setValue(code);
    }

    public final MutableLiveData<Boolean> getSuccessLiveData() {
        return this.successLiveData;
    }

    public final void setSuccess(boolean isSuccess) {
        // Boxed so observers receive a Boolean.
        this.successLiveData.setValue(Boolean.valueOf(isSuccess));
    }

    // The profile screen and the invite screen: the fetched profile, the province and city
    // lists, and the invitation code once a fetch has brought it.
    public final MutableLiveData<GetProfileResponseData> profileLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<MacsProvinceData>> provincesLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<MacsCityData>> citiesLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> invitationCodeLiveDataUpdated = new MutableLiveData<>();

    public final MutableLiveData<GetProfileResponseData> getProfileLiveData() {
        return this.profileLiveData;
    }

    /**
     * Unlike setCode, accepts null and passes it on to observers.
     */
    public final void setProfile(GetProfileResponseData profile) {
        this.profileLiveData.setValue(profile);
    }

    public final MutableLiveData<List<MacsProvinceData>> getProvincesLiveData() {
        return this.provincesLiveData;
    }

    public final void setProvinces(List<MacsProvinceData> provinces) {
        this.provincesLiveData.setValue(provinces);
    }

    public final MutableLiveData<List<MacsCityData>> getCitiesLiveData() {
        return this.citiesLiveData;
    }

    public final void setCities(List<MacsCityData> cities) {
        this.citiesLiveData.setValue(cities);
    }

    /**
     * No setter exists here, so callers set the value through the returned MutableLiveData.
     */
    public final MutableLiveData<String> getInvitationCodeLiveDataUpdated() {
        return this.invitationCodeLiveDataUpdated;
    }

    /** The profile kept on the phone, published by loadProfile (the old profile screen fills its fields from it). */
    public final MutableLiveData<ir.velvarex.etc.database.Profile> trigger = new MutableLiveData<>();

    public final void loadProfile() {
        // The query runs on the calling thread, and because setValue requires the main thread,
        // this read happens on the main thread as well.
        trigger.setValue(ir.velvarex.etc.database.ObjectBox.INSTANCE.getBoxStore().boxFor(ir.velvarex.etc.database.Profile.class).query().build().findFirst());
    }
}
