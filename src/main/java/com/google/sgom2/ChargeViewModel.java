package com.google.sgom2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ir.velvarex.etc.model.InternetReceipt;
import ir.velvarex.etc.model.setPlus.OperatorInternetPacks;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * State of the internet-package purchase: the phone number, the chosen operator, SIM type and
 * duration, the operators' packs from the server and the receipt of a purchase. Setters publish
 * with setValue, so they run on the main thread.
 */
public final class ChargeViewModel extends AndroidViewModel {
    public final MutableLiveData<Pair<String, Boolean>> phoneNumber = new MutableLiveData<>();
    public final MutableLiveData<Integer> operator = new MutableLiveData<>();
    public final MutableLiveData<List<OperatorInternetPacks>> operatorPacks = new MutableLiveData<>();
    public final MutableLiveData<Integer> simType = new MutableLiveData<>();
    public final MutableLiveData<Integer> duration = new MutableLiveData<>();
    public final MutableLiveData<InternetReceipt> receipt = new MutableLiveData<>();

    public ChargeViewModel(Application application) {
        super(application);
    }

    // Default-argument form: isTransition falls back to true when bit 2 of mask is set.
    public static void setPhoneNumber$default(ChargeViewModel viewModel, String number, boolean isTransition, int mask, Object marker) {
        viewModel.setPhoneNumber(number, (mask & 2) != 0 ? true : isTransition);
    }

    /** Publishes the number with whether the screen should move on with it. */
    public final void setPhoneNumber(String number, boolean isTransition) {
        Intrinsics.checkNotNullParameter(number, "number");
        phoneNumber.setValue(new Pair<>(number, isTransition));
    }

    public final MutableLiveData<Pair<String, Boolean>> getPhoneNumberLiveData() {
        return phoneNumber;
    }

    public final void setOperatorType(int operatorType) {
        operator.setValue(operatorType);
    }

    public final MutableLiveData<Integer> getOperatorLiveData() {
        return operator;
    }

    public final void setOperatorInternetPacks(List<OperatorInternetPacks> packs) {
        Intrinsics.checkNotNullParameter(packs, "packs");
        operatorPacks.setValue(packs);
    }

    public final MutableLiveData<List<OperatorInternetPacks>> getOperatorPacksLiveData() {
        return operatorPacks;
    }

    /** The SIM (package) type the user picked. */
    public final void selectPackageType(int type) {
        simType.setValue(type);
    }

    public final MutableLiveData<Integer> getSimTypeLiveData() {
        return simType;
    }

    public final void setDurationType(int durationType) {
        duration.setValue(durationType);
    }

    public final MutableLiveData<Integer> getDurationLiveData() {
        return duration;
    }

    public final void setInternetReceipt(InternetReceipt data) {
        Intrinsics.checkNotNullParameter(data, "data");
        receipt.setValue(data);
    }

    public final MutableLiveData<InternetReceipt> getReceiptLiveData() {
        return receipt;
    }
}
