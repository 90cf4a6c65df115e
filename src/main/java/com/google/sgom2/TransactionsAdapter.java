/*
 * updateItems replaces the internal list wholesale and redraws every row. Each bind wires a click
 * that publishes the bound item. When the last row is bound, the current count and the report
 * request are published as a pair. A row shows the amount divided by 10 with thousands separators,
 * the event description, and the date in Persian with hours and minutes taken from the ISO time.
 * Any exception during a bind is logged rather than thrown.
 */
package com.google.sgom2;

import kotlin.Pair;
import kotlin.text.StringsKt;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.model.ReportRequestData;
import ir.velvarex.etc.model.setPlus.TransactionsDetailsData;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's transactions page by page, in the rows of the card transaction report. A row click
 * publishes the item through selectedItemLiveData; binding the last row asks for the next page
 * through loadMoreLiveData.
 */
public final class TransactionsAdapter extends RecyclerView.Adapter<CardTransactionAdapter.TransactionViewHolder> {

    public final Activity activity;

    public final ReportRequestData reportRequestData;

    /**
     * updateItems clears this list before refilling it. To keep earlier pages on screen, the
     * caller must pass them again together with the new one.
     */
    public final ArrayList<TransactionsDetailsData> dataSet = new ArrayList<>();

    public final MutableLiveData<TransactionsDetailsData> selectedItemLiveData = new MutableLiveData<>();

    public final MutableLiveData<Pair<Integer, ReportRequestData>> loadMoreLiveData = new MutableLiveData<>();

    public TransactionsAdapter(Activity activity, ReportRequestData reportRequestData) {
        this.activity = activity;
        this.reportRequestData = reportRequestData;
    }

    public final MutableLiveData<TransactionsDetailsData> getSelectedItemLiveData() {
        return selectedItemLiveData;
    }

    public final MutableLiveData<Pair<Integer, ReportRequestData>> getLoadMoreLiveData() {
        return loadMoreLiveData;
    }

    public final void updateItems(List<TransactionsDetailsData> items) {
        dataSet.clear();
        dataSet.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    @NonNull
    public CardTransactionAdapter.TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardTransactionAdapter.TransactionViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_card_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardTransactionAdapter.TransactionViewHolder holder, int position) {
        try {
            // The click listener captures this item, not the position, so a click publishes the
            // item the row showed when it was bound.
            final TransactionsDetailsData item = dataSet.get(position);
            holder.getReportsRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    selectedItemLiveData.setValue(item);
                }
            });
            // With 20 rows, binding position 19 posts (20, reportRequestData). This runs again
            // whenever the last row is rebound. It comes before the text fields, so it still fires
            // if formatting below throws.
            if (position == getItemCount() - 1) {
                loadMoreLiveData.setValue(new Pair<>(getItemCount(), reportRequestData));
            }
            AppUtils appUtils = AppUtils.INSTANCE;
            holder.getAmountView().setTypeface(Utils.INSTANCE.getIranYekanBlack(activity));
            // An amount of 125000 is formatted from 12500.
            holder.getAmountView().setText(appUtils.formatWithThousandsSeparators(item.getAmount() / 10));
            holder.getNameView().setText(item.getEventDesc());
            // This takes the part after T of a value shaped like yyyy-MM-ddTHH:mm:ss, splits it on
            // colons and keeps the first two pieces, giving HH:mm. A date with no T or no colon
            // makes get(1) throw, and the catch below handles it.
            List<String> timeParts = StringsKt.split((CharSequence) StringsKt.split(item.getDate(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
            holder.getTimeView().setText(appUtils.isoDateToPersian(item.getDate()) + ' ' + timeParts.get(0) + ':' + timeParts.get(1));
        } catch (Exception e) {
            // A failing row keeps whatever fields were set before the exception. The click
            // listener and the load-more signal are already in place at that point.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardTransactionReportsAdapter_onBindViewHolder_Exception), e, null, 8, null);
        }
    }
}
