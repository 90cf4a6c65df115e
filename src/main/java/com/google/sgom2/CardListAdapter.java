/*
 * Shows title and value text pairs as alternately shaded rows in a RecyclerView. setItems replaces
 * the adapter's own copy of the pairs and redraws everything. Each bound row gets a background
 * chosen by the parity of its position, and a value colour chosen by comparing the value with one
 * string resource. Errors during binding are logged rather than thrown.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardRowViewHolder> {
    public final Activity activity;

    /**
     * Owned by the adapter; setItems copies the caller's list into it, so later changes to that
     * list are not seen here.
     */
    public final ArrayList<Pair<String, String>> items;

    public CardListAdapter(Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.items = new ArrayList<>();
    }

    public final void setItems(List<Pair<String, String>> dataSet) {
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        this.items.clear();
        this.items.addAll(dataSet);
        // Signals that any row may have changed, so every visible row is rebound.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @NonNull
    public CardRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ActivityHelper.setupActivity(this.activity);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_card_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(acti\u2026count_row, parent, false)");
        return new CardRowViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull CardRowViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        try {
            // Extract pair data from the set
            Pair<String,String> item = items.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "dataSet[position]");

            // Both branches set a background because holders are reused; positions 0 and 2 get
            // bg_card_list_2, position 1 gets bg_card_list_1.
            if (position % 2 == 0) {
                holder.getContainer().setBackgroundResource(R.drawable.bg_card_list_2);
            } else {
                holder.getContainer().setBackgroundResource(R.drawable.bg_card_list_1);
            }

            holder.getTitleView().setText(item.getFirst());
            holder.getValueView().setText(item.getSecond());
            // The colour is likewise set in both branches, so a reused row never keeps the
            // previous row's colour; only a value equal to that string resource gets
            // color_card_list_1.
            if (Intrinsics.areEqual((Object) (String) item.getSecond(), (Object)AppUtils.INSTANCE.getString(R.string.card_list_adapter_on_bind_view_holder_type))) {
                holder.getValueView().setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_card_list_1));
            } else {
                holder.getValueView().setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_card_list_2));
            }

        } catch (Exception e) {
            // An out-of-range position or any other failure is only logged, leaving the row
            // showing whatever a previous bind put there.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CardListAdapter_onBindViewHolder_Exception), e, null, 8, null);
        }
    }

    /**
     * Looks up the row container and its two text views once per inflated row, so binding does not
     * search the view tree again.
     */
    public static final class CardRowViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;
        public final TextView titleView;
        public final TextView valueView;

        public CardRowViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View viewById = itemView.findViewById(R.id.clCreditDescriptionAccount);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.\u2026CreditDescriptionAccount)");
            this.container = (ViewGroup) viewById;
            viewById = itemView.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) viewById;
            viewById = itemView.findViewById(R.id.tvValue);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.tvValue)");
            this.valueView = (TextView) viewById;
        }

        public final ViewGroup getContainer() {
            return this.container;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final TextView getValueView() {
            return this.valueView;
        }
    }
}
