/*
 * Shows five fixed labels from string resources as single-choice rows in a RecyclerView. items
 * keeps one selected flag per label, and the first starts selected. Each bind styles its row by
 * that flag and sets a click listener. A tap selects the row, redraws the whole list and publishes
 * the label text through selectedLiveData.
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

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.TypeViewHolder> {

    public final Activity activity;
    /**
     * Parallel to labels, with one SimpleModel per label. Both must keep the same length, because
     * getItemCount counts labels while binding reads items.
     */
    public final ArrayList<SimpleModel> items;
    public final String[] labels;
    public MutableLiveData<String> selectedLiveData;

    public ServiceTypeAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        items = new ArrayList<>();
        // The order here fixes each row's position and the string published when that row is
        // tapped.
        labels = new String[]{
                activity.getString(R.string.InternetPurchaseActivity_onChanged2_Exception),
                activity.getString(R.string.internet_purchase_activity_on_changed_type_3),
                activity.getString(R.string.internet_purchase_activity_on_changed_type_2),
                activity.getString(R.string.internet_purchase_activity_on_changed_type_4),
                activity.getString(R.string.internet_purchase_activity_on_changed_type)
        };
        items.add(new SimpleModel(true));
        items.add(new SimpleModel(false));
        items.add(new SimpleModel(false));
        items.add(new SimpleModel(false));
        items.add(new SimpleModel(false));
        selectedLiveData = new MutableLiveData<>();
    }

    public final String[] getLabels() {
        return labels;
    }

    public final MutableLiveData<String> getSelectedLiveData() {
        return selectedLiveData;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ActivityHelper.setupActivity(activity);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_type, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026, false\n                )");
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Selected rows get the _1 background and text color; the others get the _2 ones.
        if (items.get(position).getSelected()) {
            holder.getTitleView().setBackgroundResource(R.drawable.bg_service_type_1);
            holder.getTitleView().setTextColor(activity.getResources().getColor(R.color.color_service_type_1));
        } else {
            holder.getTitleView().setBackgroundResource(R.drawable.bg_service_type_2);
            holder.getTitleView().setTextColor(activity.getResources().getColor(R.color.color_service_type_2));
        }
        holder.getTitleView().setText(labels[position]);
        // The label order never changes, so the position captured at bind time stays valid for
        // this row.
        holder.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectItem(holder, position);
                // The flags are updated and the redraw is requested before observers receive the
                // label.
                getSelectedLiveData().setValue(getLabels()[position]);
            }
        });
    }

    /**
     * Clears every flag and sets only the given position. notifyDataSetChanged then rebinds all
     * rows, so the previously selected row loses its style.
     */
    public final void selectItem(TypeViewHolder holder, int position) {
        for (SimpleModel selected : items) {
            selected.setSelected(false);
        }
        items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public static final class TypeViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.tvInternetPackageDurationType);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026ernetPackageDurationType)");
            titleView = (TextView) findViewById;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }
}
