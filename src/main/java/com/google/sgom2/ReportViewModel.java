/*
 * ViewModel holding seven LiveData values for a report screen. They are a balance, campaign
 * points, and a transaction report and a card transaction report each paired with its request
 * data. The rest are a message text, banners and a categorized report. Observers read each holder
 * through its getter or public field and are updated when a setter calls setValue, so setters must
 * run on the main thread. The report holder has no getter or setter and is reached only through
 * its field.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.CardTransactionReportRequestData;
import ir.velvarex.etc.model.ReportRequestData;
import ir.velvarex.etc.model.setPlus.AccountCampaignPointData;
import ir.velvarex.etc.model.setPlus.BctsCardTransactionReportData;
import ir.velvarex.etc.model.setPlus.MacsBannerGetAllData;
import ir.velvarex.etc.model.setPlus.TransactionsDetailsData;

import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class ReportViewModel extends ViewModel {

    public final MutableLiveData<Long> balance = new MutableLiveData<>();
    public final MutableLiveData<List<AccountCampaignPointData>> campaignPoints = new MutableLiveData<>();
    public final MutableLiveData<Pair<ReportRequestData, List<TransactionsDetailsData>>> transactionReport = new MutableLiveData<>();
    public final MutableLiveData<Pair<CardTransactionReportRequestData, List<BctsCardTransactionReportData>>> cardTransactionReport = new MutableLiveData<>();
    public final MutableLiveData<String> messageText = new MutableLiveData<>();
    public final MutableLiveData<List<MacsBannerGetAllData>> banners = new MutableLiveData<>();
    public final MutableLiveData<ir.velvarex.etc.model.CategorizedTransactionsDTO> report = new MutableLiveData<>();

    public final MutableLiveData<Long> getBalance() {
        return this.balance;
    }

    /**
     * Unlike the list and message setters, this does no null check, so a null balance reaches
     * observers.
     */
    public final void setBalance(Long response) {
        this.balance.setValue(response);
    }

    public final MutableLiveData<List<AccountCampaignPointData>> getCampaignPoints() {
        return this.campaignPoints;
    }

    public final void setCampaignPoints(List<AccountCampaignPointData> data) {
        // Throws on null before the LiveData is touched, so observers never get a null list from
        // this setter.
        Intrinsics.checkNotNullParameter(data, "data");

        this.campaignPoints.setValue(data);
    }

    public final MutableLiveData<Pair<ReportRequestData, List<TransactionsDetailsData>>> getTransactionReport() {
        return this.transactionReport;
    }

    public final void setTransactionReport(Pair<ReportRequestData, ? extends List<TransactionsDetailsData>> data) {
        // The raw Pair cast lets a Pair whose second part is a List subtype fit the holder's exact
        // List type; contents are not checked.
        this.transactionReport.setValue((Pair) data);
    }

    public final MutableLiveData<Pair<CardTransactionReportRequestData, List<BctsCardTransactionReportData>>> getCardTransactionReport() {
        return this.cardTransactionReport;
    }

    public final void setCardTransactionReport(Pair<CardTransactionReportRequestData, ? extends List<BctsCardTransactionReportData>> data) {
        this.cardTransactionReport.setValue((Pair) data);
    }

    public final MutableLiveData<String> getMessageText() {
        return this.messageText;
    }

    public final void setMessageText(String result) {
        // Rejects null; the error names the parameter as data.
        Intrinsics.checkNotNullParameter(result, "data");

        this.messageText.setValue(result);
    }

    public final MutableLiveData<List<MacsBannerGetAllData>> getBanners() {
        return this.banners;
    }

    public final void setBanners(List<MacsBannerGetAllData> data) {
        Intrinsics.checkNotNullParameter(data, "data");

        this.banners.setValue(data);
    }
}
