/*
 * Shows card-to-card transfer report rows in a RecyclerView and picks one of three row layouts
 * from each item's error code. The host fills the list through updateItems, which replaces the
 * whole list and redraws it. Binding a row fills in its amount, fixed title, icon and date-time,
 * and makes a tap publish that item on selectedLiveData. Binding the final row publishes the
 * current item count, paired with the request data, on lastElementLiveData. Callers observe both
 * LiveData objects through their getters.
 */
package com.google.sgom2;

import kotlin.Pair;
import kotlin.text.StringsKt;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.CardTransactionReportRequestData;
import ir.velvarex.etc.model.setPlus.BctsCardTransactionReportData;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.List;

public final class CardTransactionAdapter extends RecyclerView.Adapter<CardTransactionAdapter.TransactionViewHolder> {

    public final Activity activity;

    /**
     * Request data given at construction; it is never changed here and is sent out unchanged with
     * each last-row signal.
     */
    public final CardTransactionReportRequestData cardTransactionReportRequestData;
    /**
     * Fixed at 1 by the constructor; items with a nonzero error code use it.
     */
    public final int errorViewType;
    /**
     * Never assigned here, so it keeps Java's default of 0 unless a caller sets it; if set to 1 it
     * equals errorViewType and the normal layout wins in onCreateViewHolder.
     */
    public int normalViewType;

    /**
     * Backing list; every position the adapter reports is an index into it.
     */
    public final ArrayList<BctsCardTransactionReportData> dataSet;

    public final MutableLiveData<BctsCardTransactionReportData> selectedLiveData;

    /**
     * Carries the item count at the moment the last row was bound, paired with the
     * construction-time request data.
     */
    public final MutableLiveData<Pair<Integer, CardTransactionReportRequestData>> lastElementLiveData;

    public CardTransactionAdapter(Activity activity, CardTransactionReportRequestData cardTransactionReportRequestData) {
        super();
        this.activity = activity;
        this.cardTransactionReportRequestData = cardTransactionReportRequestData;
        this.errorViewType = 1;
        this.dataSet = new ArrayList<>();
        this.selectedLiveData = new MutableLiveData<>();
        this.lastElementLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<BctsCardTransactionReportData> getSelectedLiveData() {
        return selectedLiveData;
    }

    public final MutableLiveData<Pair<Integer, CardTransactionReportRequestData>> getLastElementLiveData() {
        return lastElementLiveData;
    }

    @Override
    public int getItemViewType(int position) {
        // An item with error code 0 gets normalViewType, and any other code gets errorViewType.
        return dataSet.get(position).getErrorCode() != 0 ? errorViewType : normalViewType;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show until the next call; notifyDataSetChanged makes every visible row rebind.
     */
    public final void updateItems(List<BctsCardTransactionReportData> dataSet) {
        this.dataSet.clear();
        this.dataSet.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ActivityHelper.setupActivity(this.activity);
        // This check comes before the error check, so the normal layout is chosen when both types
        // hold the same number; a type matching neither falls through to the third layout.
        if (viewType == this.normalViewType) {
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            View view = inflater.inflate(R.layout.item_card_transaction, parent, false);
            return new TransactionViewHolder(view);
        }
        if (viewType == this.errorViewType) {
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            View view = inflater.inflate(R.layout.item_card_transaction_error, parent, false);
            return new TransactionViewHolder(view);
        }
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View view = inflater.inflate(R.layout.item_card_transaction_other, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // Any failure while binding, such as a missing view or a badly formed creation date, is
        // caught and logged, and the row is left partly filled.
        try {
            Object obj = this.dataSet.get(position);
            final BctsCardTransactionReportData bctsCardTransactionReportData = (BctsCardTransactionReportData) obj;
            TextView amountView = holder.getAmountView();
            Utils uTiles = Utils.INSTANCE;
            amountView.setTypeface(uTiles.getIranYekanBlack(this.activity));
            // The listener captures the item at this position, so a tap publishes the item the row
            // was last bound to.
            holder.getReportsRootView().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View it) {
                    getSelectedLiveData().setValue(bctsCardTransactionReportData);
                }
            });
            // Binding the last row signals that the next page can be requested.
            if (position == getItemCount() - 1) {
                this.lastElementLiveData.setValue(new Pair<>(Integer.valueOf(getItemCount()), this.cardTransactionReportRequestData));
            }
            AppUtils appUtils = AppUtils.INSTANCE;
            // The stored amount is divided by ten before it is formatted.
            String strFormatWithThousandsSeparators = appUtils.formatWithThousandsSeparators(bctsCardTransactionReportData.getAmount() / 10);
            holder.getAmountView().setText(strFormatWithThousandsSeparators);
            holder.getNameView().setText("کارت به کارت");
            Drawable drawable = appUtils.getDrawableById(this.activity, R.drawable.ic_page_card_to_card_destination_cards);
            holder.getIcon().setImageDrawable(drawable);
            // Takes the text after the first "T" of the creation date and splits it on colons; a
            // time part of 14:30:00 gives the pieces 14, 30 and 00, and only the first two are
            // shown. A date with no "T" or no colon makes get throw, and the catch block handles
            // it.
            List<String> timeParts = StringsKt.split((CharSequence) StringsKt.split(bctsCardTransactionReportData.getCreationDate(), new String[]{"T"}, false, 0).get(1), new String[]{":"}, false, 0);
            String strIsoDateToPersian = appUtils.isoDateToPersian(bctsCardTransactionReportData.getCreationDate());
            holder.getTimeView().setText(strIsoDateToPersian + ' ' + timeParts.get(0) + ':' + timeParts.get(1));
        } catch (Exception e) {
            String string = AppUtils.INSTANCE.getString(R.string.CardTransactionReportsAdapter_onBindViewHolder_Exception);
            // Mask 8 leaves the last optional argument at its default.
            AppLogger.logError$default(AppLogger.INSTANCE, "", string, e, null, 8, null);
        }
    }

    /**
     * Holds the views of one row; the same holder type serves all three layouts.
     */
    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {

        public final TextView amountView;

        public final ImageView icon;

        public final TextView nameView;

        public final TextView timeView;

        public final ViewGroup reportsRootView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id the inflated layout lacks, which leaves that
            // field null; binding then fails inside its try block.
            View rootView = itemView.findViewById(R.id.reportsRoot);
            this.reportsRootView = (ViewGroup) rootView;
            View statusView = itemView.findViewById(R.id.tvTransactionStatus);
            // Unused, but the cast still checks the view's type.
            TextView statusTextView = (TextView) statusView;
            View iconView = itemView.findViewById(R.id.ivTransactionIcon);
            this.icon = (ImageView) iconView;
            View nameTextView = itemView.findViewById(R.id.tvTransactionName);
            this.nameView = (TextView) nameTextView;
            View timeTextView = itemView.findViewById(R.id.tvTransactionTime);
            this.timeView = (TextView) timeTextView;
            View amountTextView = itemView.findViewById(R.id.tvTransactionPriceAmount);
            this.amountView = (TextView) amountTextView;
            View tomanView = itemView.findViewById(R.id.tvToman);
            // Unused, but the cast still checks the view's type.
            TextView tomanTextView = (TextView) tomanView;
            View priceAmountLayout = itemView.findViewById(R.id.layoutTransactionPriceAmount);
            // Unused, but the cast still checks the view's type.
            ViewGroup priceAmountGroup = (ViewGroup) priceAmountLayout;
        }

        public final ViewGroup getReportsRootView() {
            return reportsRootView;
        }

        public final ImageView getIcon() {
            return icon;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final TextView getTimeView() {
            return timeView;
        }

        public final TextView getAmountView() {
            return amountView;
        }
    }
}
