/*
 * The LiveData holds a pair, so observers get each list together with the request that produced
 * it. postTransactions calls setValue despite its name, so it must run on the main thread. The
 * field and its getter are the same object.
 */
package com.google.sgom2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.velvarex.etc.model.setPlus.AccountTransactionExposes;
import ir.velvarex.etc.model.setPlus.CtmsTransactionListRequest;

import java.util.List;

import kotlin.Pair;

/**
 * The credit transactions (ctmsTransactionList) with the request that produced them. Also named
 * CreditReportsViewModel.
 */
public final class TransactionListViewModel extends ViewModel {
    public final MutableLiveData<Pair<CtmsTransactionListRequest, List<AccountTransactionExposes>>> transactions = new MutableLiveData<>();

    public final MutableLiveData<Pair<CtmsTransactionListRequest, List<AccountTransactionExposes>>> getTransactions() {
        return transactions;
    }

    public final void postTransactions(Pair<CtmsTransactionListRequest, List<AccountTransactionExposes>> data) {
        transactions.setValue(data);
    }
}
