/*
 * Shows calculated facility plans as selectable cards and reports the tapped plan through a
 * LiveData. submitItems replaces the shared items list and rebinds every row. Each bind shows the
 * installment count and two formatted amounts, and sets the background from the item's selected
 * flag. A tap publishes the item to selectedItem, then rewrites every item's selected flag by id
 * and rebinds all rows.
 */
package com.google.sgom2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.CalculatedFacilitySelectable;

import java.util.ArrayList;
import java.util.List;

public final class CreditFacilityPlanAdapter extends RecyclerView.Adapter<CreditFacilityPlanAdapter.CreditPlanViewHolder> {
    /**
     * Set before the selected flags in items are rewritten, so an observer notified by setValue
     * still sees the old flags.
     */
    public final MutableLiveData<CalculatedFacilitySelectable> selectedItem = new MutableLiveData<>();
    /**
     * Read by bind, selectItem and getItemCount; it is emptied and refilled in place, never
     * replaced.
     */
    public final ArrayList<CalculatedFacilitySelectable> items = new ArrayList<>();
    public final Activity activity;

    public CreditFacilityPlanAdapter(Activity activity) {
        this.activity = activity;
    }

    public final MutableLiveData<CalculatedFacilitySelectable> getSelectedItem() {
        return selectedItem;
    }

    /**
     * Elements are copied into items, so adding to or removing from dataSet afterwards doesn't
     * change the rows.
     */
    public final void submitItems(List<CalculatedFacilitySelectable> dataSet) {
        items.clear();
        items.addAll(dataSet);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CreditPlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ActivityHelper.setupActivity(activity);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_statement, parent, false);
        return new CreditPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CreditPlanViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class CreditPlanViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout cardLayout;
        public final TextView body1Text;
        public final TextView body2Text;
        public final TextView body3Text;

        public CreditPlanViewHolder(@NonNull View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.cvCreditFacilityPlan);
            cardLayout = itemView.findViewById(R.id.clCreditFacilityPlan);
            body1Text = itemView.findViewById(R.id.tvBody1);
            body2Text = itemView.findViewById(R.id.tvBody2);
            body3Text = itemView.findViewById(R.id.tvBody3);
        }

        @SuppressLint("SetTextI18n")
        public final void bind(int position) {
            try {
                CalculatedFacilitySelectable item = items.get(position);
                // The listener captures this item, not the position, so a tap selects the item
                // this row was last bound with.
                cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectItem(item);
                    }
                });

                body1Text.setText(item.getCtmsCalculatedFacility().getInstallmentCount() + " قسط");
                // Both amounts arrive as strings and are parsed to long; a non-numeric or empty
                // value throws NumberFormatException, which the catch logs, and the background
                // below is then not updated.
                body2Text.setText(ActivityHelper.formatAmount$default(Long.parseLong(item.getCtmsCalculatedFacility().getInstallmentAmount()), false, 2, null));
                body3Text.setText(ActivityHelper.formatAmount$default(Long.parseLong(item.getCtmsCalculatedFacility().getFacilityAmount()), false, 2, null));

                // Both branches set a background, so a recycled row doesn't keep the background of
                // the item it showed before.
                if (item.isSelected()) {
                    cardLayout.setBackgroundResource(R.drawable.bg_credit_statement_1);
                } else {
                    cardLayout.setBackgroundResource(R.drawable.bg_credit_statement_2);
                }
            } catch (Exception ex) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementAdapter_onClick_Exception), ex, null, 8, null);
            }
        }

        public final void selectItem(CalculatedFacilitySelectable item) {
            try {
                AppLogger.INSTANCE.debug("CreditStatementAdapter itemSelectedListener item = " + item);
                selectedItem.setValue(item);

                // Only items whose id equals the tapped item's id end up selected; with ids 3, 7
                // and 9 and a tap on 7, only the second stays selected. A full rebind follows
                // because the previously selected row may be anywhere in the list.
                for (CalculatedFacilitySelectable calculatedFacilitySelectable : items) {
                    calculatedFacilitySelectable.setSelected(calculatedFacilitySelectable.getId() == item.getId());
                }
                notifyDataSetChanged();
            } catch (Exception ex) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementAdapter_selectItem_Exception), ex, null, 8, null);
            }
        }
    }
}
