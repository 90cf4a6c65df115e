/*
 * Backs a RecyclerView with one row for each string in options. Each row is the platform's
 * simple_list_item_1, whose root TextView shows the option text.
 */
package com.google.sgom2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The self-declaration screen's options list: one text row per option it holds.
 */
public final class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionHolder> {

    private final Context context;
    private final List<String> options = new ArrayList<>();

    public OptionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's. Passing parent with
        // attachToRoot false gives the row the parent's layout params without adding it twice.
        return new OptionHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    /**
     * The cast in this method holds because simple_list_item_1's root view is a TextView.
     */
    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        ((TextView) holder.itemView).setText(options.get(position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static final class OptionHolder extends RecyclerView.ViewHolder {
        OptionHolder(View itemView) {
            super(itemView);
        }
    }
}
