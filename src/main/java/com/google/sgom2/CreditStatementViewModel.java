/*
 * Holds three independent LiveData slots for the statement screens: the statement list, the
 * facility list and a statement receipt. CreditStatementController fills the first two, and each
 * setter replaces the whole value with setValue.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.CreditStatementReceipt;
import ir.velvarex.etc.model.setPlus.ExposeStatement;
import ir.velvarex.etc.model.setPlus.FacilityExpose;

import java.util.List;

/** Credit statements (ctmsStatement), facilities (ctmsFacilityList) and a paid statement's receipt. */
public final class CreditStatementViewModel extends ViewModel {
    public final MutableLiveData<List<ExposeStatement>> statements = new MutableLiveData<>();
    public final MutableLiveData<List<FacilityExpose>> facilities = new MutableLiveData<>();
    public final MutableLiveData<CreditStatementReceipt> receipt = new MutableLiveData<>();

    public final MutableLiveData<List<ExposeStatement>> getStatements() {
        return statements;
    }

    public final void loadStatements(List<ExposeStatement> data) {
        // Main thread only, as with any setValue. Observers get the new list reference, and one
        // attached later still receives the last list set.
        statements.setValue(data);
    }

    public final MutableLiveData<List<FacilityExpose>> getFacilities() {
        return facilities;
    }

    public final void loadFacilities(List<FacilityExpose> data) {
        facilities.setValue(data);
    }

    public final MutableLiveData<CreditStatementReceipt> getReceipt() {
        return receipt;
    }

    public final void submitReceipt(CreditStatementReceipt data) {
        // The receipt stays in the LiveData after delivery, so an observer attached later, for
        // example after a configuration change, receives it again.
        receipt.setValue(data);
    }
}
