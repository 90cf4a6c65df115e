/*
 * The class holds five independent LiveData values, each exposed both as a public final field and
 * through a getter, and each set through its own setter. Observers of one value hear nothing when
 * another changes. A screen that needs, say, the bills list and the loading flag together must
 * observe both. Because the fields are public, code can also call setValue or postValue on them
 * directly, bypassing the setters.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.PhoneBillResponse;
import ir.velvarex.etc.model.setPlus.UserBillGetAllData;
import ir.velvarex.etc.model.setPlus.UtilityBillResponse;

import java.util.List;

/**
 * Holds bill screen state as LiveData. The setters use setValue, so they must be called on the
 * main thread.
 */
public final class UserBillsViewModel extends ViewModel {

    public final MutableLiveData<List<UserBillGetAllData>> userBills;
    public final MutableLiveData<UtilityBillResponse> utilityBill;
    public final MutableLiveData<PhoneBillResponse> phoneBill;
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<Boolean> isRefreshing;

    public final MutableLiveData<List<UserBillGetAllData>> getUserBills() {
        return this.userBills;
    }

    public final void setUserBills(List<UserBillGetAllData> data) {

        this.userBills.setValue(data);
    }

    public final MutableLiveData<UtilityBillResponse> getUtilityBill() {
        return this.utilityBill;
    }

    public final void setUtilityBill(UtilityBillResponse data) {

        this.utilityBill.setValue(data);
    }

    public final MutableLiveData<PhoneBillResponse> getPhoneBill() {
        return this.phoneBill;
    }

    public final void setPhoneBill(PhoneBillResponse data) {

        this.phoneBill.setValue(data);
    }

    public final MutableLiveData<Boolean> getIsLoading() {
        return this.isLoading;
    }

    /**
     * The boolean is boxed when passed to setValue, so once set, isLoading holds true or false and
     * never null.
     */
    public final void setIsLoading(boolean data) {

        this.isLoading.setValue(data);
    }

    public final MutableLiveData<Boolean> getIsRefreshing() {
        return this.isRefreshing;
    }

    public final void setIsRefreshing(boolean data) {
        this.isRefreshing.setValue(data);
    }

    /**
     * Every LiveData starts with no value, so observers receive nothing until the matching setter
     * runs.
     */
    public UserBillsViewModel() {
        super();

        this.userBills = new MutableLiveData<>();
        this.utilityBill = new MutableLiveData<>();
        this.phoneBill = new MutableLiveData<>();
        this.isLoading = new MutableLiveData<>();
        this.isRefreshing = new MutableLiveData<>();
    }
}
