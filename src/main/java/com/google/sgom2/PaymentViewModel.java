/*
 * Holds the payment screen's observable state as LiveData: balance, promotion list, merchant data,
 * customer info, credit account and a loading flag. Each field has a getter that returns the
 * MutableLiveData itself, so holders can observe it and also change it. Each field also has a
 * setter that calls setValue.
 */
package com.google.sgom2;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;
import ir.velvarex.etc.model.setPlus.PsmsMerchantData;
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetPromotionData;

import java.util.List;

public final class PaymentViewModel extends ViewModel {

    public final MutableLiveData<Long> balance = new MutableLiveData<>();
    public final MutableLiveData<List<PsmsMerchantGetPromotionData>> promotions = new MutableLiveData<>();
    public final MutableLiveData<PsmsMerchantData> merchantData = new MutableLiveData<>();
    public final MutableLiveData<CtmsCustomerInfoData> customerInfo = new MutableLiveData<>();
    public final MutableLiveData<CreditAccountInfo> creditAccount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public final MutableLiveData<Long> getBalance() {
        return this.balance;
    }

    /**
     * LiveData.setValue is main-thread only, so every setter here must be called from the main
     * thread. Null is accepted and passed on to observers.
     */
    public final void setBalance(Long data) {
        this.balance.setValue(data);
    }

    public final MutableLiveData<List<PsmsMerchantGetPromotionData>> getPromotions() {
        return this.promotions;
    }

    public final void setPromotions(List<PsmsMerchantGetPromotionData> data) {
        // This is the only setter that rejects null: checkNotNullParameter throws before observers
        // are notified.
        Intrinsics.checkNotNullParameter(data, "data");
        this.promotions.setValue(data);
    }

    public final MutableLiveData<PsmsMerchantData> getMerchantData() {
        return this.merchantData;
    }

    public final void setMerchantData(PsmsMerchantData data) {
        this.merchantData.setValue(data);
    }

    public final MutableLiveData<CtmsCustomerInfoData> getCustomerInfo() {
        return this.customerInfo;
    }

    public final void setCustomerInfo(CtmsCustomerInfoData data) {
        this.customerInfo.setValue(data);
    }

    public final MutableLiveData<CreditAccountInfo> getCreditAccount() {
        return this.creditAccount;
    }

    public final void setCreditAccount(CreditAccountInfo data) {
        this.creditAccount.setValue(data);
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * The primitive argument is boxed, so this setter never publishes null, although the field
     * holds null until it is first set.
     */
    public final void setLoading(boolean data) {
        this.loading.setValue(data);
    }

}
