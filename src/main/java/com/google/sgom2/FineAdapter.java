/*
 * A RecyclerView adapter that shows a list of Avaarez entries, one row each with the formatted
 * amount and a fixed Persian caption. setItems replaces the backing list and redraws every row.
 * onBindViewHolder chooses the amount's background and text color from each item's isSelected
 * flag. selectedFine starts empty and is exposed through its getter for observers.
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
import ir.velvarex.etc.model.Avaarez;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FineAdapter extends RecyclerView.Adapter<FineAdapter.FineViewHolder> {

    /**
     * The activity serves as the context for inflating rows and for resolving color resources.
     */
    public final Activity activity;
    public final ArrayList<Avaarez> items;
    public final MutableLiveData<Avaarez> selectedFine;

    public FineAdapter(Activity mActivity) {
        this.activity = mActivity;
        this.items = new ArrayList<>();
        this.selectedFine = new MutableLiveData<>();
    }

    public final MutableLiveData<Avaarez> getSelectedFineLiveData() {
        return this.selectedFine;
    }

    /**
     * The items are copied into the adapter's own list rather than keeping dataSet, so later
     * changes to the caller's list do not appear until setItems runs again. A null dataSet throws
     * before the list is cleared.
     */
    public final void setItems(List<Avaarez> dataSet) {
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        this.items.clear();
        this.items.addAll(dataSet);
        this.notifyDataSetChanged();
    }

    /**
     * This returns the live backing list; changing it without a notify call leaves the rows on
     * screen out of date.
     */
    public final ArrayList<Avaarez> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }   

    @Override
    @NonNull
    public FineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // setupActivity runs each time a row is created, before inflation.
        ActivityHelper.setupActivity(this.activity);
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_price_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(acti\u2026affic_row, parent, false)");
        return new FineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FineViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Any exception while binding, such as a null detail, is only logged, and the recycled
        // holder keeps whatever it last showed.
        try {
            Object item = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "dataSet[position]");
            Avaarez tarhTraffic = (Avaarez) item;
            holder.getPriceText().setText(ActivityHelper.formatAmount$default(tarhTraffic.getDetail().getAmount(), false, 2, null));

            holder.getDateText().setText("مجموع بدهی عوارض آزادراهی");
            // Both branches set the background and the color because holders are reused. Setting
            // them only for selected items would leave a selected look on rows that later show
            // unselected items.
            if (this.items.get(position).isSelected()) {
                holder.getPriceText().setBackgroundResource(R.drawable.bg_fine_2);
                holder.getPriceText().setTextColor(this.activity.getResources().getColor(R.color.color_fine_2));
            } else {
                holder.getPriceText().setBackgroundResource(R.drawable.bg_fine_1);
                holder.getPriceText().setTextColor(this.activity.getResources().getColor(R.color.color_fine_1));
            }
            
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.AvaarezAdapter_onBindViewHolder_Exception), e, null, 8, null);
        }
    }


    /**
     * Looks up the price and caption views once per holder, so binding does not repeat
     * findViewById for every row.
     */
    public static final class FineViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView priceText;

        public FineViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            View rowView = itemView.findViewById(R.id.cardTrafficRow);
            Intrinsics.checkNotNullExpressionValue(rowView, "itemView.findViewById(R.id.cardTrafficRow)");
            ViewGroup cardTrafficRow = (ViewGroup) rowView;
            View view = itemView.findViewById(R.id.tvPriceAmount);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvPriceAmount)");
            this.priceText = (TextView) view;
            view = itemView.findViewById(R.id.tvAvaarezDate);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvAvaarezDate)");
            this.dateText = (TextView) view;
        }

        public final TextView getPriceText() {
            return this.priceText;
        }

        public final TextView getDateText() {
            return this.dateText;
        }
    }
}
