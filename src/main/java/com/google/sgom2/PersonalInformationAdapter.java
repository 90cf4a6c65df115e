/*
 * Shows a list of title/value string pairs, one item_card_list row per pair. setItems replaces the
 * whole list and redraws it, and a tap on a row posts that row's pair on itemSelectedLiveData for
 * an observer. items and the LiveData are public fields, so callers can read them directly as well
 * as through the getter.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the person's data as title/value rows (item_card_list); a tapped row is published on
 * itemSelectedLiveData.
 */
public final class PersonalInformationAdapter extends RecyclerView.Adapter<PersonalInformationAdapter.InfoViewHolder> {
    public final Activity activity;
    public final ArrayList<Pair<String, String>> items = new ArrayList<>();
    public final MutableLiveData<Pair<String, String>> itemSelectedLiveData = new MutableLiveData<>();

    public PersonalInformationAdapter(Activity activity) {
        this.activity = activity;
    }

    public final MutableLiveData<Pair<String, String>> getItemSelectedLiveData() {
        return itemSelectedLiveData;
    }

    /**
     * Copies the given pairs into items, so adding to or removing from dataSet later does not
     * change the rows until setItems is called again.
     */
    public final void setItems(List<Pair<String, String>> dataSet) {
        items.clear();
        items.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_card_list, parent, false));
    }

    @Override
    public void onBindViewHolder(InfoViewHolder holder, int position) {
        // The pair is captured at each bind, so a tap reports the pair the row showed at its last
        // bind. setValue needs the main thread, which is where click listeners run.
        final Pair<String, String> item = items.get(position);
        holder.title.setText(item.getFirst());
        holder.value.setText(item.getSecond());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemSelectedLiveData.setValue(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class InfoViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView value;

        public InfoViewHolder(View view) {
            super(view);
            // Each view is looked up once per holder. item_card_list must contain tvTitle and
            // tvValue, or binding fails on a null view.
            title = view.findViewById(R.id.tvTitle);
            value = view.findViewById(R.id.tvValue);
        }
    }
}
