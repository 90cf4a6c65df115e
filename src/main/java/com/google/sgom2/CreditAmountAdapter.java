/*
 * Shows preset amounts as wrap-content TextViews, each labelled from the string resource that the
 * item names, with the view's selected state following the item's checked flag. A tap rewrites the
 * checked flag on every item so only the tapped one stays checked, redraws all rows, then posts
 * the tapped item. submitAmounts replaces the list without resetting any flags.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The preset credit amounts of the store screen as chips; tapping one checks it alone and posts it.
 */
public final class CreditAmountAdapter extends RecyclerView.Adapter<CreditAmountAdapter.AmountViewHolder> {
    public final Activity activity;
    public final ArrayList<WalletCreditModel> amounts = new ArrayList<>();
    public final MutableLiveData<WalletCreditModel> amountSelection = new MutableLiveData<>();

    public CreditAmountAdapter(Activity activity) {
        this.activity = activity;
    }

    public final MutableLiveData<WalletCreditModel> getAmountSelection() {
        return amountSelection;
    }

    public final void submitAmounts(List<WalletCreditModel> items) {
        amounts.clear();
        amounts.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public AmountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 16, 24, 16);
        return new AmountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AmountViewHolder holder, int position) {
        final WalletCreditModel item = amounts.get(position);
        holder.title.setText(activity.getString(item.getCreditName()));
        holder.title.setSelected(item.isChecked());
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The match is by reference, so an equal but distinct object is not checked. With
                // three chips and the second one tapped, the flags become false, true, false.
                for (WalletCreditModel amount : amounts) {
                    amount.setChecked(amount == item);
                }
                // Redrawing all rows clears the old highlight, since no earlier position is kept.
                notifyDataSetChanged();
                // Observers run after the flags change, so they see the new checked state.
                amountSelection.setValue(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return amounts.size();
    }

    public static final class AmountViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public AmountViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView;
        }
    }
}
