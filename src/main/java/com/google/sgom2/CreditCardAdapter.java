/*
 * Shows a list of promotion items as image cards and publishes the tapped item through a LiveData.
 * The adapter keeps the list it was given, reports its size as the item count and inflates one
 * card per holder. In bind it loads the item's image with Glide and installs a click listener that
 * forwards to onItemClicked, which sets selectedItem for observers. Exceptions while binding or
 * selecting are logged instead of thrown.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetPromotionData;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CreditCardAdapter extends RecyclerView.Adapter<CreditCardAdapter.CardViewHolder> {

    public final Activity activity;

    public final List<PsmsMerchantGetPromotionData> items;

    /**
     * Holds the last tapped item; observers see a new value on each tap, including a repeat tap on
     * the same item.
     */
    public final MutableLiveData<PsmsMerchantGetPromotionData> selectedItem;

    public CreditCardAdapter(Activity activity, List<PsmsMerchantGetPromotionData> items) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.activity = activity;
        // The caller's list is stored by reference, so changes to it show up only after the caller
        // notifies the adapter.
        this.items = items;
        this.selectedItem = new MutableLiveData<>();
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final List<PsmsMerchantGetPromotionData> getItems() {
        return this.items;
    }

    public final MutableLiveData<PsmsMerchantGetPromotionData> getSelectedItem() {
        return this.selectedItem;
    }

    public final void onItemClicked(PsmsMerchantGetPromotionData item) {
        try {
            AppLogger.INSTANCE.debug("CreditCardAdapter cvCreditCardSetOnClickListener item = " + item);
            // setValue must run on the main thread, which holds here because the call comes from a
            // view click listener.
            this.selectedItem.setValue(item);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditCardAdapter_onItemClicked_Exception), e, null, 8, null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the item view itself; the parent is
        // passed so its layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_card, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CardViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CardViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Declared inner so bind can read the adapter's items and activity.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {

        public final CardView card;

        public final ImageView image;

        public CardViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            View view2 = itemView.findViewById(R.id.cvCreditCard);
            Intrinsics.checkNotNullExpressionValue(view2, "itemView.findViewById(R.id.cvCreditCard)");
            this.card = (CardView) view2;
            View view3 = itemView.findViewById(R.id.ivCreditCard);
            Intrinsics.checkNotNullExpressionValue(view3, "itemView.findViewById(R.id.ivCreditCard)");
            this.image = (ImageView) view3;
        }

        public final void bind(final int position) {
            try {
                // An index outside the list throws here and is caught below, leaving the card's
                // previous click listener in place.
                final PsmsMerchantGetPromotionData item = CreditCardAdapter.this.getItems().get(position);
                Glide.with(CreditCardAdapter.this.getActivity()).load(item.getImage()).into(this.image);
                // The listener captures the item object rather than the position, so a tap
                // publishes the item that was bound to this card.
                this.card.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View it) {
                        CreditCardAdapter.this.onItemClicked(item);
                    }
                });
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditCardAdapter_onClick_Exception), e, null, 8, null);
            }
        }
    }
}
