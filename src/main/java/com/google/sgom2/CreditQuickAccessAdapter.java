/*
 * Shows credit quick-access entries in a RecyclerView, with each row drawing an icon and a title
 * string resource taken from the entry's service model. setItems replaces the whole backing list
 * and redraws every row. Tapping a row posts that entry to clickEvents, a LiveData that observers
 * watch to react to the choice. The stored context is used only to resolve title strings while
 * binding.
 */
package com.google.sgom2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.data.CreditQuickAccessDataSet;

import java.util.ArrayList;
import java.util.List;

public final class CreditQuickAccessAdapter extends RecyclerView.Adapter<CreditQuickAccessAdapter.QuickAccessViewHolder> {
    public final Context context;
    /**
     * Posted with setValue, so it must be updated on the main thread. It holds only the most
     * recently tapped entry, and a newly attached observer receives that last entry.
     */
    public final MutableLiveData<CreditQuickAccessDataSet> clickEvents = new MutableLiveData<>();
    /**
     * Owned by the adapter: setItems copies entries in, so later changes to the caller's list do
     * not show up until setItems is called again.
     */
    public final ArrayList<CreditQuickAccessDataSet> items = new ArrayList<>();

    public static final class QuickAccessViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final ViewGroup root;

        public final ImageView getIcon() {
            return this.icon;
        }

        public final ViewGroup getRoot() {
            return this.root;
        }

        public final TextView getTitle() {
            return this.title;
        }

        /**
         * All three ids must exist in the item layout; findViewById returns null otherwise, and
         * the getters would hand that null to onBindViewHolder.
         */
        public QuickAccessViewHolder(View itemView2) {
            super(itemView2);
            View findViewById = itemView2.findViewById(R.id.ivQuickAccessIcon);
            this.icon = (ImageView) findViewById;
            View findViewById2 = itemView2.findViewById(R.id.tvQuickAccessTitle);
            this.title = (TextView) findViewById2;
            View findViewById3 = itemView2.findViewById(R.id.quickAccessRoot);
            this.root = (ViewGroup) findViewById3;
        }
    }

    public CreditQuickAccessAdapter(Context context2) {
        this.context = context2;
    }

    public final MutableLiveData<CreditQuickAccessDataSet> getClickEvents() {
        return this.clickEvents;
    }

    @Override
    public QuickAccessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_quick_access, parent, false);
        return new QuickAccessViewHolder(inflate);
    }

    public final void setItems(List<CreditQuickAccessDataSet> dataSet) {
        this.items.clear();
        this.items.addAll(dataSet);
        // Redraws every row without per-item animation, even when only one entry changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(QuickAccessViewHolder holder, int position) {
        Object obj = this.items.get(position);
        final CreditQuickAccessDataSet creditQuickAccessDataSet = (CreditQuickAccessDataSet) obj;
        SelectableServiceItem item = creditQuickAccessDataSet.getSetServiceModel();
        holder.getIcon().setImageResource(item.getImageRes());
        holder.getTitle().setText(this.context.getString(item.getTitleRes()));
        // A new listener is set on every bind and captures this position's entry, so a recycled
        // holder reports the entry it currently shows.
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CreditQuickAccessAdapter.this.getClickEvents().setValue(creditQuickAccessDataSet);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
