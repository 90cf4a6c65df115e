/*
 * Holds two LiveData values for a fine flow, a bill response and a receipt. Each has a getter and
 * a setter, and each setter rejects null through Intrinsics before posting with setValue.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.FineReceipt;
import ir.velvarex.etc.model.setPlus.FineBillResponse;
import kotlin.jvm.internal.Intrinsics;

public final class FineViewModel extends ViewModel {

    public final MutableLiveData<FineBillResponse> fineBill = new MutableLiveData<>();

    public final MutableLiveData<FineBillResponse> getFineBill() {
        return fineBill;
    }

    public final void setFineBill(FineBillResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // setValue must be called on the main thread, and observers are then handed the new bill.
        fineBill.setValue(data);
    }

    public final MutableLiveData<FineReceipt> fineReceipt = new MutableLiveData<>();

    public final MutableLiveData<FineReceipt> getFineReceipt() {
        return fineReceipt;
    }

    public final void setFineReceipt(FineReceipt data) {
        Intrinsics.checkNotNullParameter(data, "data");
        fineReceipt.setValue(data);
    }

}
