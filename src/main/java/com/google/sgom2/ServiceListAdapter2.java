/*
 * Extends ServiceListAdapter with its own item list, items2. submitItems, onBindViewHolder and
 * getItemCount are overridden, so the rows come from items2. Each row shows an icon and a title,
 * and its background and title color depend on which activity hosts the adapter. Tapping a row
 * publishes that item's title resource id through selectedItem2.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import ir.velvarex.etc.ui.bills.BillAdditionActivity;
import ir.velvarex.etc.ui.otherservices.OtherServicesActivity;
import ir.velvarex.etc.ui.wallet.BaseWalletActivity;

import java.util.ArrayList;
import java.util.List;

public final class ServiceListAdapter2 extends ServiceListAdapter {

    public ServiceListAdapter2(Activity activity) {
        super(activity, false, 2, null);
        this.activity2 = activity;
        // Both fields are assigned after super returns, so any method the parent constructor calls
        // would still see them as null.
        selectedItem2 = new MutableLiveData<>();
        items2 = new ArrayList<>();
    }

    public final Activity activity2;

    // title resource id of the clicked item
    public final MutableLiveData<Integer> selectedItem2;
    public final MutableLiveData<Integer> getSelectedItem2() {
        return this.selectedItem2;
    }

    /**
     * The only list read by the overrides below; submitItems replaces its whole contents.
     */
    public final ArrayList<SelectableServiceItem> items2;

    @Override
    public void submitItems(List<SelectableServiceItem> dataSet) {
        this.items2.clear();
        this.items2.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, final int position) {
        bindItem(holder, position);
        // A new listener is attached on each bind. It reads items2 at click time using the bound
        // position, so the value sent is the title resource of the item at that position when the
        // row is tapped.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getSelectedItem2().setValue(items2.get(position).getTitleRes());
            }
        });
    }

    public final void bindItem(ServiceViewHolder holder, final int position) {
        try {
            holder.getIcon().setImageResource(items2.get(position).getImageRes());
            holder.getTitle().setText(activity2.getResources().getString(items2.get(position).getTitleRes()));
            // Wallet screens get both a title color and a background. Bill-addition and
            // other-services screens get only the background, and any other activity keeps the
            // holder's existing styling.
            if (activity2 instanceof BaseWalletActivity) {
                holder.getTitle().setTextColor(((BaseWalletActivity) activity2).getResources().getColor(R.color.color_service_list));
                holder.getCardView().setBackground(AppUtils.INSTANCE.getDrawableById(activity2, R.drawable.bg_service_list_1));
            } else if ((activity2 instanceof BillAdditionActivity)) {
                holder.getCardView().setBackground(AppUtils.INSTANCE.getDrawableById(activity2, R.drawable.bg_service_list_1));
            } else if (activity2 instanceof OtherServicesActivity) {
                holder.getCardView().setBackground(AppUtils.INSTANCE.getDrawableById(activity2, R.drawable.bg_service_list_1));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ServiceListAdapter2_bindItem_Exception), e, null, 8, null);
        }
    }

    @Override
    public int getItemCount() {
        return items2.size();
    }
}
