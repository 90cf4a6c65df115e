/*
 * Shares the state of a phone charge flow as LiveData. It holds the entered number with a
 * transition flag, the operator charge list, the selected operator index, the charge id and the
 * receipt, plus two setter-less fields. Object-taking setters reject null through Intrinsics.
 * Every setter posts with setValue, so each must be called on the main thread.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.PhoneReceipt;
import ir.velvarex.etc.model.setPlus.OperatorPhoneCharge;

import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneChargeViewModel extends ViewModel {


    public final MutableLiveData<Pair<String, Boolean>> numberTransition = new MutableLiveData<>();
    public final MutableLiveData<Pair<String, Boolean>> getNumberTransition() {
        return this.numberTransition;
    }
    // Default-argument form: isTransition falls back to true when bit 2 of mask is set.
    public static void setNumberTransition$default(PhoneChargeViewModel viewModel, String number, boolean isTransition, int mask, Object marker) {
        // With mask 2, a call such as setNumberTransition$default(vm, n, false, 2, null) posts
        // Pair(n, true). With mask 0 it posts the false that was passed.
        viewModel.setNumberTransition(number, (mask & 2) != 0 ? true : isTransition);
    }
    public final void setNumberTransition(String number, boolean isTransition) {
        Intrinsics.checkNotNullParameter(number, "number");
        // The number and flag travel as one Pair, so observers see both change in a single update.
        this.numberTransition.setValue(new Pair<>(number, isTransition));
    }

    public final MutableLiveData<List<OperatorPhoneCharge>> operatorCharges = new MutableLiveData<>() ;
    public final MutableLiveData<List<OperatorPhoneCharge>> getOperatorCharges() {
        return this.operatorCharges;
    }
    public final void setOperatorCharges(List<OperatorPhoneCharge> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.operatorCharges.setValue(data);
    }




    public final MutableLiveData<Integer> selectedOperator = new MutableLiveData<>();
    public final MutableLiveData<Integer> getSelectedOperator() {
        return this.selectedOperator;
    }
    /**
     * The int is boxed into the LiveData, and no range check is made on the operator index.
     */
    public final void setSelectedOperator(int whichOperator) {
        this.selectedOperator.setValue(whichOperator);
    }
    public final MutableLiveData<Integer> chargeId = new MutableLiveData<>();
    public final MutableLiveData<Integer> getChargeId() {
        return this.chargeId;
    }
    public final void setChargeId(int id) {

        // Any int is accepted, and observers are given it as the new charge id.
        this.chargeId.setValue(id);
    }
    public final MutableLiveData<PhoneReceipt> phoneReceipt = new MutableLiveData<>() ;
    public final MutableLiveData<PhoneReceipt> getPhoneReceipt() {
        return phoneReceipt;
    }
    public final void setPhoneReceipt(PhoneReceipt data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.phoneReceipt.setValue(data);
    }





    /** The number to charge (the old SIM charge screen fills its field from it). */
    public final MutableLiveData<String> mobileNumber = new MutableLiveData<>();
    /** The picked charge of the old SIM charge screen: product id, event type, amount. */
    public final MutableLiveData<List<Long>> selectedIds = new MutableLiveData<>();
}
