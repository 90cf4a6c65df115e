/*
 * Fills a grid of tiles from an Operator. selectType builds one PurchasePackageItemSelected per
 * SIM card type, or a single item when the operator has none, and the tile at selectedPosition is
 * drawn in the selected style. Tapping a tile moves selectedPosition there, redraws every tile and
 * posts that item on selectedItemLiveData for the screen to observe. It reuses
 * ServiceTypeAdapter's TypeViewHolder and the item_service_type layout, so these tiles share the
 * style of the duration-type tiles.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.ui.model.Operator;
import ir.velvarex.etc.ui.model.PurchasePackageItemSelected;

import java.util.ArrayList;

/**
 * The package-type grid of the internet-package screen: one tile per SIM card type of the selected
 * operator (or one tile for an operator without SIM types). A tap selects that tile and publishes
 * the operator name, charge type and SIM type as a PurchasePackageItemSelected. Tiles use the
 * duration-type item (item_service_type) and its selected/unselected styles.
 */
public final class PackageTypeAdapter extends RecyclerView.Adapter<ServiceTypeAdapter.TypeViewHolder> {
    public final Activity activity;
    public final ArrayList<PurchasePackageItemSelected> items = new ArrayList<>();
    /**
     * Index into items of the tile drawn as selected. Both clearItems and selectType reset it to
     * 0, so it is 0 even when items is empty.
     */
    public int selectedPosition = 0;
    public final MutableLiveData<PurchasePackageItemSelected> selectedItemLiveData = new MutableLiveData<>();

    public PackageTypeAdapter(Activity activity) {
        this.activity = activity;
    }

    public final MutableLiveData<PurchasePackageItemSelected> getSelectedItemLiveData() {
        return selectedItemLiveData;
    }

    /**
     * Empties the grid and resets the selection. selectedItemLiveData keeps the last item posted.
     */
    public final void clearItems() {
        items.clear();
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /** Shows the operator's types; the first is drawn selected. */
    public final void selectType(Operator operator) {
        items.clear();
        selectedPosition = 0;
        // Every tile gets the operator's first charge type, or null when it has none. Later charge
        // types are not offered here.
        Integer chargeType = operator.getChargeTypes().isEmpty() ? null : operator.getChargeTypes().get(0);
        // Without SIM types there is one tile, labelled by the operator name, because
        // onBindViewHolder falls back to the name when simcardType is null. For example, SIM types
        // [a, b] give two tiles and an empty list gives one.
        if (operator.getSimcardTypes().isEmpty()) {
            items.add(new PurchasePackageItemSelected(operator.getNameResourceId(), chargeType, null));
        } else {
            for (Integer simcardType : operator.getSimcardTypes()) {
                items.add(new PurchasePackageItemSelected(operator.getNameResourceId(), chargeType, simcardType));
            }
        }
        // Nothing is posted to selectedItemLiveData here; only a tap posts, even though tile 0 is
        // drawn as selected.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ServiceTypeAdapter.TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_type, parent, false);
        return new ServiceTypeAdapter.TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceTypeAdapter.TypeViewHolder holder, final int position) {
        final PurchasePackageItemSelected item = items.get(position);
        if (position == selectedPosition) {
            holder.getTitleView().setBackgroundResource(R.drawable.bg_service_type_1);
            holder.getTitleView().setTextColor(activity.getResources().getColor(R.color.color_service_type_1));
        } else {
            holder.getTitleView().setBackgroundResource(R.drawable.bg_service_type_2);
            holder.getTitleView().setTextColor(activity.getResources().getColor(R.color.color_service_type_2));
        }
        // The SIM type and the operator name are both string resource ids, so either one can be
        // passed to getString.
        Integer label = item.getSimcardType() != null ? item.getSimcardType() : item.getOperatorName();
        holder.getTitleView().setText(activity.getString(label));
        holder.getTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // position is the value captured at bind time. notifyDataSetChanged rebinds every
                // tile, which refreshes the captured positions and restyles the old and new
                // selection.
                selectedPosition = position;
                notifyDataSetChanged();
                selectedItemLiveData.setValue(item);
            }
        });
    }
}
