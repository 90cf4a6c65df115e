/*
 * Holds two independent LiveData values for an installment screen, a facility's installment table
 * and a payment receipt. Each setter replaces the whole value, and observers reach it through the
 * public field or the matching accessor, which return the same object.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.CreditInstallmentReceipt;
import ir.velvarex.etc.model.setPlus.CtmsInstallmentTableData;

/**
 * Installment table of one facility (ctmsInstallmentTable through InstallmentController) and the
 * receipt of an installment payment. Also named InstallmentViewModel.
 */
public final class CreditInstallmentViewModel extends ViewModel {
    public final MutableLiveData<CtmsInstallmentTableData> installmentTable = new MutableLiveData<>();
    public final MutableLiveData<CreditInstallmentReceipt> receipt = new MutableLiveData<>();

    public final MutableLiveData<CtmsInstallmentTableData> installmentTableLiveData() {
        return installmentTable;
    }

    public final void setInstallmentTableData(CtmsInstallmentTableData data) {
        // setValue works only on the main thread, so a caller on a background thread must switch
        // first. An active observer sees the new table at once, and one attached later still gets
        // this latest value.
        installmentTable.setValue(data);
    }

    public final MutableLiveData<CreditInstallmentReceipt> receiptLiveData() {
        return receipt;
    }

    public final void setReceipt(CreditInstallmentReceipt data) {
        receipt.setValue(data);
    }
}
