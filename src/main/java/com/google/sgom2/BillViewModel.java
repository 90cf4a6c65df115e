/*
 * Holds the latest utility-bill and phone-bill responses in observable LiveData so a screen can
 * publish a fetched bill and its observers receive it. Each setter rejects null and posts with
 * setValue, so it must run on the main thread. The getters hand out the same mutable holders, so
 * callers can also write to them directly.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.PhoneBillResponse;
import ir.velvarex.etc.model.setPlus.UtilityBillResponse;
import kotlin.jvm.internal.Intrinsics;

public final class BillViewModel extends ViewModel {

    public final MutableLiveData<UtilityBillResponse> _utilityBill = new MutableLiveData<>();

    public final MutableLiveData<UtilityBillResponse> getUtilityBill() {
        return _utilityBill;
    }

    public final void setUtilityBill(UtilityBillResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        _utilityBill.setValue(data);
    }

    public final MutableLiveData<PhoneBillResponse> _phoneBill = new MutableLiveData<>();

    public final MutableLiveData<PhoneBillResponse> getPhoneBill() {
        return _phoneBill;
    }

    public final void setPhoneBill(PhoneBillResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        _phoneBill.setValue(data);
    }
}
