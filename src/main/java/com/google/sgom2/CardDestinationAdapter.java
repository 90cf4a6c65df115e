/*
 * Shows a list of saved destination cards and turns taps into values on three LiveData streams
 * that a screen observes. Each row is a title plus a card number passed through
 * AppUtils2.formatCardNumber. setItems copies the given list into the adapter's own list and
 * redraws. onBindViewHolder fills a recycled ViewHolder and rebinds its three click listeners to
 * the card at that position. The adapter keeps no selection state: each tap only sets the tapped
 * card on the matching LiveData, which keeps it as its last value.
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
import ir.velvarex.etc.model.setPlus.BctsCardDestination;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved destination cards: a tap on a card chooses it, the edit and delete icons ask for that
 * card to be edited or deleted. Each choice is published through its LiveData.
 */
public final class CardDestinationAdapter extends RecyclerView.Adapter<CardDestinationAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<BctsCardDestination> items = new ArrayList<>();
    /**
     * LiveData keeps the last posted card, so an observer attached later receives the most recent
     * tap at once.
     */
    private final MutableLiveData<BctsCardDestination> selectionLiveData = new MutableLiveData<>();
    private final MutableLiveData<BctsCardDestination> editLiveData = new MutableLiveData<>();
    private final MutableLiveData<BctsCardDestination> deleteLiveData = new MutableLiveData<>();

    public CardDestinationAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The items are copied, so later changes to the caller's list do not show until setItems runs
     * again.
     */
    public final void setItems(List<BctsCardDestination> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final MutableLiveData<BctsCardDestination> getSelectionLiveData() {
        return selectionLiveData;
    }

    public final MutableLiveData<BctsCardDestination> getEditLiveData() {
        return editLiveData;
    }

    public final MutableLiveData<BctsCardDestination> getDeleteLiveData() {
        return deleteLiveData;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_card_destination, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BctsCardDestination card = items.get(position);
        holder.title.setText(card.getTitle());
        holder.pan.setText(AppUtils2.formatCardNumber(card.getPan()));
        // Listeners are set on every bind and replace those of the card this holder showed before,
        // so a tap reports the card it now shows.
        holder.itemView.setOnClickListener(v -> selectionLiveData.setValue(card));
        holder.edit.setOnClickListener(v -> editLiveData.setValue(card));
        holder.delete.setOnClickListener(v -> deleteLiveData.setValue(card));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView pan;
        final View edit;
        final View delete;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvDestinationCardTitle);
            pan = view.findViewById(R.id.tvDestinationCardPan);
            edit = view.findViewById(R.id.ivDestinationCardEdit);
            delete = view.findViewById(R.id.ivDestinationCardDelete);
        }
    }
}
