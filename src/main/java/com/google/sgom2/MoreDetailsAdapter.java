/*
 * setItems replaces the rows with the given list and redraws them all; each row binds one
 * MoreDetailsData, its amount formatted by ActivityHelper.formatAmount and its date shown as
 * given.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.MoreDetailsData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items of one receipt (InvoiceMoreDetailsActivity): each row shows an amount and its
 * date.
 */
public final class MoreDetailsAdapter extends RecyclerView.Adapter<MoreDetailsAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Owned by the adapter and changed only through setItems, which copies the caller's entries
     * in.
     */
    private final ArrayList<MoreDetailsData> items = new ArrayList<>();

    public MoreDetailsAdapter(Activity activity) {
        this.activity = activity;
    }

    public final void setItems(List<MoreDetailsData> dataSet) {
        items.clear();
        items.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_price_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MoreDetailsData data = items.get(position);
        holder.amount.setText(ActivityHelper.formatAmount(data.getAmount(), true));
        holder.date.setText(data.getDate());
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount;
        final TextView date;

        ViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.tvPriceAmount);
            date = view.findViewById(R.id.tvAvaarezDate);
        }
    }
}
