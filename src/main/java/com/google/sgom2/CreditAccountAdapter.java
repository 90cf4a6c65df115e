/*
 * Lists credit accounts as plain TextViews built in code, one per account, and posts the tapped
 * account to selectedAccount. setItems copies the given list and redraws every row. The adapter
 * never changes which account is the default; it only reads the flag from each item when binding.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.model.setPlus.CreditAccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The credit accounts of the customer (title and remaining credit); tapping one posts it so the
 * dashboard can make it the default account.
 */
public final class CreditAccountAdapter extends RecyclerView.Adapter<CreditAccountAdapter.AccountViewHolder> {
    public final Activity activity;
    public final ArrayList<CreditAccountInfo> items = new ArrayList<>();
    public final MutableLiveData<CreditAccountInfo> selectedAccount = new MutableLiveData<>();

    public CreditAccountAdapter(Activity activity) {
        this.activity = activity;
    }

    public final MutableLiveData<CreditAccountInfo> getSelectedAccount() {
        return selectedAccount;
    }

    public final void setItems(List<CreditAccountInfo> accounts) {
        items.clear();
        items.addAll(accounts);
        notifyDataSetChanged();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No layout file is used. Each row is a centered, full-width TextView with 24 pixels of
        // padding, and the holder casts the item view straight back to TextView.
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        final CreditAccountInfo item = items.get(position);
        // Each row has two lines, the profile title and the formatted balance, and a check mark is
        // appended only for the default account. For example, a default account reads as its
        // title, a line break, its balance and " ✓".
        holder.title.setText(item.getProfileTitle() + "\n" + ActivityHelper.formatAmount(item.getAccountBalance()) + (item.isDefault() ? " \u2713" : ""));
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectedAccount.setValue(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public AccountViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView;
        }
    }
}
