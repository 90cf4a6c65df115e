/*
 * Shows bottom-sheet entries as title rows in a RecyclerView and reports taps through a LiveData.
 * replaceItems swaps the whole list and redraws it. Each bound row gets its title and a click
 * listener that publishes the tapped entry to liveData, which the screen observes to learn the
 * choice.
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
import ir.velvarex.etc.ui.model.GenericListBottomSheet;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetListAdapter extends RecyclerView.Adapter<BottomSheetListAdapter.BottomSheetViewHolder> {
    public final Activity activity;

    /**
     * Receives the entry whose title was tapped. It changes only on taps, never on replaceItems.
     */
    public final MutableLiveData<GenericListBottomSheet> liveData = new MutableLiveData<>();

    public final ArrayList<GenericListBottomSheet> items = new ArrayList<>();

    public BottomSheetListAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final MutableLiveData<GenericListBottomSheet> getLiveData() {
        return this.liveData;
    }

    public final void replaceItems(List<? extends GenericListBottomSheet> dataSet) {
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        this.items.clear();
        this.items.addAll(dataSet);
        // Whole-list refresh: every visible row is rebound, so titles and click listeners match
        // positions in the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @NonNull
    public BottomSheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // ActivityHelper.setupActivity runs on every row creation, before the layout is inflated
        // with the activity's inflater.
        ActivityHelper.setupActivity(this.activity);
        View v = LayoutInflater.from(this.activity).inflate(R.layout.item_bottom_sheet_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(acti\u2026  false\n                )");
        return new BottomSheetViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BottomSheetViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.getTitleText().setText(this.items.get(position).getTitle());
        holder.getTitleText().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reads the entry at click time, using the position captured when this row was
                // last bound.
                BottomSheetListAdapter.this.getLiveData().setValue(BottomSheetListAdapter.this.items.get(position));
            }
        });
    }

    public static final class BottomSheetViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public BottomSheetViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // The title TextView is the view with id rootBottomSheetListItem. The cast fails if
            // the layout gives that id to a different view type.
            View findViewById = itemView.findViewById(R.id.rootBottomSheetListItem);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026.rootBottomSheetListItem)");
            this.titleText = (TextView) findViewById;
        }

        public final TextView getTitleText() {
            return this.titleText;
        }
    }
}
