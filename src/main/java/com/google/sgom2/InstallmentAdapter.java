/*
 * Lists installments as selectable cards and reports the selection through a LiveData. Each row
 * shows the installment number, the due date as Persian text, the payable, installment, penalty
 * and VAT amounts, and a status label. Rows whose status is CLEAR or SETTLE are drawn disabled.
 * Tapping a card flips the selection flag of the matching item, publishes the whole items list to
 * selectedLiveData and redraws every row. Observers therefore have to check isSelected on each
 * item to find the chosen ones.
 */
package com.google.sgom2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.InstallmentMaturityExposeSelectable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class InstallmentAdapter extends RecyclerView.Adapter<InstallmentAdapter.InstallmentViewHolder> {
    public final Activity activity;

    /**
     * Receives the adapter's own items list itself, not a copy, after each toggle. Later changes
     * through replaceItems or toggles are therefore visible in the list an observer already holds.
     */
    public final MutableLiveData<List<InstallmentMaturityExposeSelectable>> selectedLiveData = new MutableLiveData<>();

    public final ArrayList<InstallmentMaturityExposeSelectable> items = new ArrayList<>();

    public InstallmentAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final MutableLiveData<List<InstallmentMaturityExposeSelectable>> getSelectedLiveData() {
        return this.selectedLiveData;
    }

    /**
     * Replaces the list and redraws all rows. Selection flags come from the new items exactly as
     * given.
     */
    public final void replaceItems(List<InstallmentMaturityExposeSelectable> dataSet) {
        Intrinsics.checkNotNullParameter(dataSet, "dataSet");
        this.items.clear();
        this.items.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public InstallmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ActivityHelper.setupActivity(this.activity);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_installment, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new InstallmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InstallmentViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder reads the item from items itself, so only the position is passed.
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Inner, non-static holder, because it needs the outer adapter's items, activity and
     * selectedLiveData.
     */
    public final class InstallmentViewHolder extends RecyclerView.ViewHolder {

        public final TextView amountText;

        public final RelativeLayout amountLayout;

        public final TextView body1Text;

        public final TextView body2Text;

        public final TextView body3Text;

        public final TextView body4Text;

        public final ConstraintLayout container;

        public final TextView headerText;

        public final TextView labelBody5Text;

        public final TextView tomanText;

        public InstallmentViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.cvCreditInstallment);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.cvCreditInstallment)");
            CardView cardView = (CardView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.clCreditInstallment);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.clCreditInstallment)");
            this.container = (ConstraintLayout) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.rlCreditInstallmentAmount);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026lCreditInstallmentAmount)");
            this.amountLayout = (RelativeLayout) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.tvCreditInstallmentAmount);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.\u2026vCreditInstallmentAmount)");
            this.amountText = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.tvCreditInstallmentToman);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.\u2026tvCreditInstallmentToman)");
            this.tomanText = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.tvHeader);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.tvHeader)");
            this.headerText = (TextView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.tvBody1);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.tvBody1)");
            this.body1Text = (TextView) findViewById7;
            View findViewById8 = itemView.findViewById(R.id.tvBody2);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.tvBody2)");
            this.body2Text = (TextView) findViewById8;
            View findViewById9 = itemView.findViewById(R.id.tvBody3);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.tvBody3)");
            this.body3Text = (TextView) findViewById9;
            View findViewById10 = itemView.findViewById(R.id.tvBody4);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.tvBody4)");
            this.body4Text = (TextView) findViewById10;
            View findViewById11 = itemView.findViewById(R.id.tvLabelBody5);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.tvLabelBody5)");
            this.labelBody5Text = (TextView) findViewById11;
        }

        @SuppressLint("SetTextI18n")
        public final void bindItem(int position) {
            try {
                final InstallmentMaturityExposeSelectable installmentMaturityExposeSelectable = InstallmentAdapter.this.items.get(position);
                // A new listener capturing this item is set on every bind, so a recycled row never
                // toggles the item it showed earlier.
                this.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        toggleSelection(installmentMaturityExposeSelectable);
                    }
                });
                // This check runs after setOnClickListener, which makes the view clickable.
                // disableItem is called afterwards and clears that again, which keeps settled rows
                // from responding to taps. Any status other than CLEAR or SETTLE counts as open.
                if (!Intrinsics.areEqual(installmentMaturityExposeSelectable.getInstallmentMaturityExpose().getStatus(), "CLEAR") && !Intrinsics.areEqual(installmentMaturityExposeSelectable.getInstallmentMaturityExpose().getStatus(), "SETTLE")) {
                    enableItem();
                } else {
                    disableItem();
                }
                if (installmentMaturityExposeSelectable.isSelected()) {
                    showSelectedBackground();
                } else {
                    showUnselectedBackground();
                }
                // Header is a fixed text prefix followed by the installment number.
                this.headerText.setText("\u0642\u0633\u0637 \u0634\u0645\u0627\u0631\u0647 " + installmentMaturityExposeSelectable.getInstallmentMaturityExpose().getInstallmentNumber());
                // Converts the ISO due date into Persian calendar text.
                this.body3Text.setText(AppUtils.INSTANCE.isoDateToPersian(installmentMaturityExposeSelectable.getInstallmentMaturityExpose().getMatureDate()));
                // Amount fields are emptied first so a value that cannot be parsed below leaves
                // nothing from a recycled row.
                this.amountText.setText("");
                this.body1Text.setText("");
                this.body2Text.setText("");
                this.body4Text.setText("");
                // The status label is set before the amounts are parsed, so a parse failure below
                // still leaves the right label.
                bindStatus(installmentMaturityExposeSelectable);
                TextView textView = this.amountText;
                // Amounts arrive as strings and go through Long.parseLong. A null or non-numeric
                // value throws, the catch logs it, and every later field stays empty. Example:
                // payable 125000 and installment 100000 are shown, but a penalty of abc leaves
                // penalty and VAT blank.
                textView.setText(ActivityHelper.formatAmount(Long.parseLong(installmentMaturityExposeSelectable.getInstallmentMaturityExpose().getPayableAmount()), false));
                this.body1Text.setText(ActivityHelper.formatAmount$default(Long.parseLong(installmentMaturityExposeSelectable.getInstallmentMaturityExpose().getInstallmentAmount()), false, 2, null));
                this.body2Text.setText(ActivityHelper.formatAmount$default(Long.parseLong(installmentMaturityExposeSelectable.getInstallmentMaturityExpose().getPenaltyAmount()), false, 2, null));
                this.body4Text.setText(ActivityHelper.formatAmount$default(Long.parseLong(installmentMaturityExposeSelectable.getInstallmentMaturityExpose().getVatAmount()), false, 2, null));
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InstallmentAdapter_onClick_Exception), e, null, 8, null);
            }
        }

        /**
         * Finds the first item in items whose installment number equals the tapped item's number.
         * It sets that item's flag to the opposite of the tapped item's current flag, then
         * publishes items and redraws all rows. Matching is by number, not identity, so with
         * duplicate numbers only the first match changes. Example: tapping unselected installment
         * 3 selects the first item numbered 3; if no item matches, nothing flips, but the list is
         * still published and redrawn.
         */
        public final void toggleSelection(InstallmentMaturityExposeSelectable item) {
            try {
                AppLogger.INSTANCE.debug("CreditInstallmentAdapter itemSelectedListener item = " + item);
                Iterator iterator = InstallmentAdapter.this.items.iterator();
                Object due = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((InstallmentMaturityExposeSelectable) next).getInstallmentMaturityExpose().getInstallmentNumber(), item.getInstallmentMaturityExpose().getInstallmentNumber())) {
                        due = next;
                        break;
                    }
                }
                InstallmentMaturityExposeSelectable selectedItem = (InstallmentMaturityExposeSelectable) due;

                if (selectedItem != null) {
                    selectedItem.setSelected(!item.isSelected());
                }

                InstallmentAdapter.this.getSelectedLiveData().setValue(InstallmentAdapter.this.items);

                InstallmentAdapter.this.notifyDataSetChanged();
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InstallmentAdapter_toggleSelection_Exception), e, null, 8, null);
            }
        }

        /**
         * Settled style: turns off enabled and clickable and uses the first background, with
         * colors read through getAppColor.
         */
        public final void disableItem() {
            this.container.setEnabled(false);
            this.container.setClickable(false);
            this.amountLayout.setBackgroundResource(R.drawable.bg_installment_1);
            this.amountText.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_installment_1));
            this.tomanText.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_installment_3));
        }

        /**
         * Open style: sets enabled and clickable back on. This is needed because holders are
         * reused, and a recycled row may last have shown a settled item. Colors here come from the
         * activity via getColor.
         */
        public final void enableItem() {
            this.container.setEnabled(true);
            this.container.setClickable(true);
            this.amountLayout.setBackgroundResource(R.drawable.bg_installment_2);
            this.amountText.setTextColor(AppUtils.INSTANCE.getColor(InstallmentAdapter.this.getActivity(), R.color.color_installment_2));
            this.tomanText.setTextColor(AppUtils.INSTANCE.getColor(InstallmentAdapter.this.getActivity(), R.color.color_installment_4));
        }

        /**
         * Selection shows only in the background; enabled state is set separately, so a settled
         * item can still look selected.
         */
        public final void showSelectedBackground() {
            this.container.setBackgroundResource(R.drawable.bg_installment_3);
        }

        public final void showUnselectedBackground() {
            this.container.setBackgroundResource(R.drawable.bg_installment_4);
        }

        /**
         * Chooses the fifth label's text and color. Settled items (CLEAR or SETTLE) share one
         * style. Other items depend on matureStatus, where MATURED and NOT_MATURED each have their
         * own style. Any other matureStatus leaves the label as the row's previous bind left it,
         * because nothing resets it here.
         */
        public final void bindStatus(InstallmentMaturityExposeSelectable item) {
            String status;
            if (Intrinsics.areEqual(item.getInstallmentMaturityExpose().getStatus(), "CLEAR") || Intrinsics.areEqual(item.getInstallmentMaturityExpose().getStatus(), "SETTLE")) {
                this.labelBody5Text.setText(AppUtils.INSTANCE.getString(R.string.installment_adapter_bind_status_label_2));
                this.labelBody5Text.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_installment_6));
            } else {
                status = item.getInstallmentMaturityExpose().getMatureStatus();
                // The hash codes only preselect a branch; equals confirms the exact string, so a
                // different string with a colliding hash matches neither case. A null matureStatus
                // throws here, and bindItem catches it, leaving the amount fields empty.
                int hashCode = status.hashCode();
                if (hashCode != 1347345328) {
                    if (hashCode == 1559390524 && status.equals("MATURED")) {
                        this.labelBody5Text.setText(AppUtils.INSTANCE.getString(R.string.installment_adapter_bind_status_label_3));
                        this.labelBody5Text.setTextColor(AppUtils.INSTANCE.getAppColor(R.color.color_installment_7));
                    }
                } else if (status.equals("NOT_MATURED")) {
                    this.labelBody5Text.setText(AppUtils.INSTANCE.getString(R.string.installment_adapter_bind_status_label));
                    this.labelBody5Text.setTextColor(AppUtils.INSTANCE.getColor(InstallmentAdapter.this.getActivity(), R.color.color_installment_5));
                }
            }
        }
    }
}
