/*
 * RecyclerView adapter that shows traffic entries as price and date rows. setItems replaces the
 * content and redraws it. Tapping a row toggles that entry's selected flag, redraws every row and
 * publishes the tapped entry through selectedItem, where observers can react. Selected rows use
 * the bg_fine_2 style and unselected rows the bg_fine_1 style.
 */
package com.google.sgom2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.TarhTraffic;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.TrafficViewHolder> {
    public final Context context;
    /**
     * setItems copies the elements into this list, so later changes to the caller's list do not
     * show here.
     */
    public final ArrayList<TarhTraffic> items = new ArrayList();
    /**
     * Holds the last toggled entry, whether it was just selected or deselected; toggling never
     * clears other entries, so several can be selected at once.
     */
    public final MutableLiveData<TarhTraffic> selectedItem = new MutableLiveData();

    public TrafficAdapter(Context _context) {
        this.context = _context;
    }

    public final MutableLiveData<TarhTraffic> getSelectedItem() {
        return this.selectedItem;
    }

    public final void setItems(List<TarhTraffic> dataSet) {
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        this.items.clear();
        this.items.addAll(dataSet);
        // A full refresh rebinds every row, which also refreshes the positions captured by the
        // click listeners.
        this.notifyDataSetChanged();
    }

    public final ArrayList<TarhTraffic> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @NonNull
    public TrafficViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_price_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…affic_row, parent, false)");
        return new TrafficViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TrafficViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        try {
            // The whole bind is inside the try, so an exception logs and leaves the row partly
            // bound.
            Object entry = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(entry, "dataSet[position]");
            TarhTraffic item = (TarhTraffic) entry;
            holder.getPriceView().setText(ActivityHelper.formatAmount$default(item.getDetail().getPrice(), false, 2, (Object) null));
            // The ISO date from the entry's detail is shown converted to the Persian calendar.
            String date = AppUtils.INSTANCE.isoDateToPersian(item.getDetail().getDate());
            holder.getDateView().setText(date);
            // The listener captures the bind-time position; setItems and toggleSelection both
            // trigger a rebind that refreshes it.
            holder.getCard().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TrafficAdapter.this.toggleSelection(holder, position);
                }
            });
            // Both branches set the background and color, so a recycled view never keeps the
            // previous row's style.
            if (this.items.get(position).isSelected()) {
                holder.getPriceView().setBackgroundResource(R.drawable.bg_fine_2);
                holder.getPriceView().setTextColor(this.context.getResources().getColor(R.color.color_fine_2));
            } else {
                holder.getPriceView().setBackgroundResource(R.drawable.bg_fine_1);
                holder.getPriceView().setTextColor(this.context.getResources().getColor(R.color.color_fine_1));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.TrafficAdapter_onClick_Exception), e, (String) null, 8, (Object) null);
        }

    }

    public final void toggleSelection(TrafficAdapter.TrafficViewHolder holder, int position) {
        // For example, an unselected entry becomes selected, every row redraws in its new style,
        // and the entry is then published; LiveData.setValue must run on the main thread.
        this.items.get(position).setSelected(!this.items.get(position).isSelected());
        this.notifyDataSetChanged();
        this.selectedItem.setValue(this.items.get(position));
    }

    public static final class TrafficViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup card;
        public final TextView priceView;
        public final TextView dateView;

        public final ViewGroup getCard() {
            return this.card;
        }

        public final TextView getPriceView() {
            return this.priceView;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        /**
         * Each view is looked up once per holder; a missing id fails the null check and a wrong
         * view type fails the cast.
         */
        public TrafficViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.cardTrafficRow);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.cardTrafficRow)");
            this.card = (ViewGroup) found;
            found = itemView.findViewById(R.id.tvPriceAmount);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvPriceAmount)");
            this.priceView = (TextView) found;
            found = itemView.findViewById(R.id.tvAvaarezDate);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvAvaarezDate)");
            this.dateView = (TextView) found;
        }
    }
}
