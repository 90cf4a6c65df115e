/*
 * Shows selectable services in a RecyclerView and reports selection through two LiveData values:
 * the item last clicked and the list of checked items. submitItems replaces the items, redraws and
 * rebuilds the checked list. A row click calls toggleItem, which flips that item's checked flag
 * (clearing all others in single mode), publishes the item, redraws every row and rebuilds the
 * checked list. Binding reads each item's flag to show or hide an overlay, so checked state lives
 * on the items themselves.
 */
package com.google.sgom2;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Adapter for selectable services; publishes the clicked item and the list of checked items.
 */
public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder> {

    public final Activity  activity;
    /**
     * When true, at most one item is left checked after a click. When false, each click toggles
     * its item independently.
     */
    public final boolean  singleMode;

    public final MutableLiveData<SelectableServiceItem> getSelectedItem() {
        return this.selectedItem;
    }
    public final MutableLiveData<ArrayList<SelectableServiceItem>> getSelectedItems() {
        return this.selectedItems;
    }
    public final MutableLiveData<SelectableServiceItem> selectedItem;
    public final MutableLiveData<ArrayList<SelectableServiceItem>> selectedItems;


    public ServiceListAdapter(Activity activity, boolean isSingleMode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.selectedItem = new MutableLiveData<>();
        this.selectedItems = new MutableLiveData<>();
        this.items = new ArrayList<>();
        this.checkedItems = new ArrayList<>();
        this.activity = activity;
        this.singleMode = isSingleMode;
    }

    public ServiceListAdapter(Activity activity, boolean isSingleMode, int mask, DefaultConstructorMarker marker) {

        // Default-argument form: with bit 2 of mask set, singleMode becomes false whatever was
        // passed, and with mask 0 the passed flag is used.
        this(activity, (mask & 2) != 0 ? false : isSingleMode);
    }




    public final ArrayList<SelectableServiceItem> items;

    /**
     * selectedItems always holds this same list instance, which updateCheckedItems clears and
     * refills.
     */
    public final ArrayList<SelectableServiceItem> checkedItems;


    public void submitItems(List<SelectableServiceItem> dataSet) {
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");


        this.items.clear();
        // The references are copied into items, so later adds or removes on the caller's list do
        // not reach the adapter.
        this.items.addAll(dataSet);
        notifyDataSetChanged();
        // Items may arrive already checked, so the checked list is rebuilt from the new data.
        updateCheckedItems();

    }

    public final void updateCheckedItems() {
        try {
            checkedItems.clear();


            // items are walked in list order, so checkedItems keeps display order. For example,
            // items A, B and C with A and C checked yield [A, C].
            for (SelectableServiceItem item : items) {

                if (item.isChecked()) {
                    AppLogger.INSTANCE.debug("checkDataSet selectedItem serviceTitle = " + AppUtils.INSTANCE.getString(item.getTitleRes()));
                    AppLogger.INSTANCE.debug("checkDataSet selectedItem isChecked = " + item.isChecked());
                    checkedItems.add(item);
                }
            }
            selectedItems.setValue(checkedItems);

        } catch (Exception e) {
            // Any exception while rebuilding is logged rather than thrown.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ServiceListAdapter_updateCheckedItems_Exception), e, null, 8, null);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ActivityHelper.setupActivity(activity);

        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View v = LayoutInflater.from(activity).inflate(R.layout.view_set_service, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(acti\u2026, false\n                )");
        return new ServiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ServiceViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            // The listener captures the position this row was bound at. toggleItem redraws every
            // row, which rebinds and replaces the listener.
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    toggleItem(holder, position);

                }

            });

            holder.getIcon().setImageResource(items.get(position).getImageRes());
            holder.getTitle().setText(activity.getResources().getString(items.get(position).getTitleRes()));


            // Checked rows get visible on the overlay plus the bg_service_list_2 background, and
            // unchecked rows get gone. Both states are set on every bind, so a recycled row never
            // keeps the previous item's overlay.
            if (items.get(position).isChecked()) {
                ExtensionsKt.visible(holder.getFakeLayout());
                holder.getFakeLayout().setBackgroundResource(R.drawable.bg_service_list_2);


            } else if (!items.get(position).isChecked()) {
                ExtensionsKt.gone(holder.getFakeLayout());


            }




        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ServiceListAdapter_onClick_Exception), e, null, 8, null);
        }


    }
    public final void toggleItem(ServiceViewHolder holder, int position) {
        try {
            // Single mode makes one pass that flips the clicked item and unchecks every other
            // item. For example, with B checked, clicking C leaves only C checked, and clicking B
            // again leaves none.
            if (singleMode) {

                int index = 0;
                for (SelectableServiceItem item : items) {
                    int i2 = index+1;
                    // index counts up from 0 alongside the for-each loop, and throwIndexOverflow
                    // is reached only if index wraps past Integer.MAX_VALUE.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                            if (index == position) {
                                items.get(position).setChecked(!items.get(position).isChecked());
                            } else {
                                items.get(index).setChecked(false);
                            }
                    index = i2;
                }

            } else {

                // Multi mode flips only the clicked item, since true ^ b equals !b.
                items.get(position).setChecked(true ^ items.get(position).isChecked());
            }

            // The item is published after the flip, so observers see its new checked value.
            selectedItem.setValue(items.get(position));

            // All rows are redrawn because single mode may have unchecked rows other than the
            // clicked one.
            notifyDataSetChanged();

            updateCheckedItems();


        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ServiceListAdapter_toggleItem_Exception), e, null, 8, null);
        }

    }

    /**
     * Holds the five child views of one row, found by id once when the holder is built, so binding
     * does no lookups.
     */
    public static final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup fakeLayout;
        public final ViewGroup rootView;
        public final ImageView icon;
        public final TextView title;
        public final ViewGroup cardView;

        public final ViewGroup getFakeLayout() {
            return fakeLayout;
        }
        public final ViewGroup getRootView() {
            return rootView;
        }
        public final ImageView getIcon() {
            return icon;
        }
        public final TextView getTitle() {
            return title;
        }
        public final ViewGroup getCardView() {
            return cardView;
        }
        public ServiceViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Intrinsics.checkNotNullExpressionValue throws if an id is missing from the layout,
            // and each result is then cast straight to its view type.
            View view = itemView.findViewById(R.id.layoutImageFake);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.layoutImageFake)");
            fakeLayout = (ViewGroup) view;

            view = itemView.findViewById(R.id.rootSetServiceView);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.rootSetServiceView)");
            rootView = (ViewGroup) view;

            view = itemView.findViewById(R.id.ivSetService);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.ivSetService)");
            icon = (ImageView) view;

            view = itemView.findViewById(R.id.tvSetServiceTitle);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tvSetServiceTitle)");
            title = (TextView) view;

            view = itemView.findViewById(R.id.cardImageSetService);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.cardImageSetService)");
            cardView = (ViewGroup) view;
        }

    }
}
