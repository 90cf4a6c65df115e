/*
 * Shows one clickable card per string in the given list, each with the same credit icon and no
 * text, and posts the tapped string to selectedStore. The list is the caller's own object, held
 * without copying. No method here changes it or calls notify, so changes the caller makes show
 * only after a notify call on the adapter.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;

import java.util.List;

/** The entry to the stores that take a credit-to-card transfer; a tap posts its item. */
public final class CreditCardStoresAdapter extends RecyclerView.Adapter<CreditCardStoresAdapter.StoreViewHolder> {
    public final Activity activity;
    public final List<String> items;
    /**
     * Holds the last tapped string, which a newly attached observer receives at once.
     */
    public final MutableLiveData<String> selectedStore = new MutableLiveData<>();

    public CreditCardStoresAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public final MutableLiveData<String> getSelectedStore() {
        return selectedStore;
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_card, parent, false));
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        final String item = items.get(position);
        holder.image.setImageResource(R.drawable.ic_credit);
        // The listener sits on the inner card view found by id, not on the whole row, so taps
        // outside that view post nothing.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectedStore.setValue(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class StoreViewHolder extends RecyclerView.ViewHolder {
        public final View card;
        public final ImageView image;

        public StoreViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cvCreditCard);
            image = (ImageView) itemView.findViewById(R.id.ivCreditCard);
        }
    }
}
