/*
 * Lists price rows and publishes the tapped Price through a LiveData. setPrices replaces the
 * adapter's own list and redraws everything. Each row shows the formatted amount, a fixed label
 * and styling from fine_2 resources, and a tap calls postSelection, which sets selectedPrice from
 * the position bound to that row. Binding and selection errors are logged rather than thrown.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.Price;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PriceAdapter extends RecyclerView.Adapter<PriceAdapter.PriceViewHolder> {
    public final Activity activity;
    /**
     * Owned by the adapter: setPrices copies the given items in, so later changes to the caller's
     * list do not reach the rows.
     */
    public final ArrayList<Price> prices;
    public final MutableLiveData<Price> selectedPrice;

    public PriceAdapter(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
        this.prices = new ArrayList<>();
        this.selectedPrice = new MutableLiveData<>();
    }

    public final MutableLiveData<Price> getSelectedPrice() {
        return this.selectedPrice;
    }

    /**
     * Replaces rather than appends: calling it twice with two lists of 3 leaves 3 rows, and
     * notifyDataSetChanged rebinds all of them. An empty list clears the rows.
     */
    public final void setPrices(List<Price> dataSet) {
        Intrinsics.checkParameterIsNotNull(dataSet, "dataSet");
        this.prices.clear();
        this.prices.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.prices.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        ActivityHelper.setupActivity(this.activity);
        // Inflates through the activity rather than the parent's context, after
        // ActivityHelper.setupActivity runs on it for every new holder.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_price_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(acti…affic_row, parent, false)");
        return new PriceViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull final PriceViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        try {
            final Price price = this.prices.get(position);
            Intrinsics.checkNotNullExpressionValue(price, "dataSet[position]");
            holder.getAmountText().setText(ActivityHelper.formatAmount$default(price.getAmount(), false, 2, null));
            // The same fixed label is shown for every row instead of a value taken from the price.
            holder.getDateText().setText("عوارض سالیانه");
            holder.getCard().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View it) {
                    PriceAdapter.this.postSelection(holder, position);
                }
            });
            // Background and text color are set on every bind, so a recycled row always shows the
            // same styling.
            holder.getAmountText().setBackgroundResource(R.drawable.bg_fine_2);
            holder.getAmountText().setTextColor(this.activity.getResources().getColor(R.color.color_fine_2));
        } catch (Exception exception) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnnualTollAdapter_onBindViewHolder_Exception), exception, null, 8, null);
        }
    }

    public final void postSelection(PriceViewHolder holder, int position) {
        try {
            // Reads the list at tap time. An index no longer in the list throws; the exception is
            // logged and selectedPrice keeps its previous value.
            this.selectedPrice.setValue(this.prices.get(position));
        } catch (Exception exception) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AnnualTollAdapter_onItemClicked_Exception), exception, null, 8, null);
        }
    }

    /**
     * Static nested holder that looks up its three views once, so binding reuses them instead of
     * searching the item view each time.
     */
    public static final class PriceViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup card;

        public final TextView amountText;

        public final TextView dateText;

        public PriceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View view = itemView.findViewById(R.id.cardTrafficRow);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.cardTrafficRow)");
            this.card = (ViewGroup) view;
            View view2 = itemView.findViewById(R.id.tvPriceAmount);
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.tvPriceAmount)");
            this.amountText = (TextView) view2;
            View view3 = itemView.findViewById(R.id.tvAvaarezDate);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.findViewById(R.id.tvAvaarezDate)");
            this.dateText = (TextView) view3;
        }

        public final ViewGroup getCard() {
            return this.card;
        }

        public final TextView getAmountText() {
            return this.amountText;
        }

        public final TextView getDateText() {
            return this.dateText;
        }
    }
}
