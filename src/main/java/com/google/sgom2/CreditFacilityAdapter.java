/*
 * Lists credit facilities in a RecyclerView and reports which one the user picks. setFacilities
 * replaces the backing list and redraws all rows. Each view holder looks up its views once, and
 * bind fills them from the facility at that position. Tapping a row's see-installments area puts
 * that facility into the selectedFacility LiveData for observers. Errors while parsing or
 * formatting a row are logged, and the row keeps whatever text was set before the failure.
 */
package com.google.sgom2;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.FacilityExpose;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public final class CreditFacilityAdapter extends RecyclerView.Adapter<CreditFacilityAdapter.CreditFacilityViewHolder> {
    public final Activity activity;
    /**
     * Holds the last facility tapped. notifySelected updates it with setValue, which must run on
     * the main thread, as click callbacks do.
     */
    public final MutableLiveData<FacilityExpose> selectedFacility;
    /**
     * The backing list read by getItemCount and bind; setFacilities replaces its contents.
     */
    public final ArrayList<FacilityExpose> facilities;

    public CreditFacilityAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.selectedFacility = new MutableLiveData<FacilityExpose>();
        this.facilities = new ArrayList<FacilityExpose>();
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final MutableLiveData<FacilityExpose> getSelectedFacility() {
        return this.selectedFacility;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to dataSet's membership
     * do not show up here. notifyDataSetChanged then rebinds every visible row. An empty dataSet
     * clears the display.
     */
    public final void setFacilities(List<FacilityExpose> dataSet) {
        this.facilities.clear();
        this.facilities.addAll(dataSet);
        this.notifyDataSetChanged();
    }

    @Override
    public CreditFacilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Called on every new holder, not once per adapter.
        ActivityHelper.setupActivity(this.activity);
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        CreditFacilityViewHolder holder = new CreditFacilityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_facility, parent, false));
        return holder;
    }

    public void onBindViewHolder(CreditFacilityViewHolder holder, int position) {
        holder.bind(position);
    }

    public int getItemCount() {
        return this.facilities.size();
    }


    /**
     * An inner, non-static class so that bind and notifySelected can reach the adapter's
     * facilities list, activity and selectedFacility.
     */
    public final class CreditFacilityViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView amountText;
        public final TextView remainText;
        public final TextView installmentText;
        public final TextView startDateText;
        public final TextView endDateText;
        public final TextView statusText;
        public final TextView body7Text;
        public final TextView body8Text;
        public final LinearLayout body7Layout;
        public final LinearLayout body8Layout;
        public final RelativeLayout seeInstallmentLayout;

        public CreditFacilityViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.cvCreditFacility);
            CardView cardView = (CardView)view;
            View layoutView = itemView.findViewById(R.id.rlCreditSeeInstallment);
            this.seeInstallmentLayout = (RelativeLayout)layoutView;
            View titleView = itemView.findViewById(R.id.tvCreditFacilityTitle);
            this.titleText = (TextView)titleView;
            View found = itemView.findViewById(R.id.tvLabelSeeInstallment);
            TextView seeInstallmentLabel = (TextView)found;
            found = itemView.findViewById(R.id.ivCreditSeeInstallment);
            ImageView seeInstallmentIcon = (ImageView)found;
            found = itemView.findViewById(R.id.tvBody1);
            this.amountText = (TextView)found;
            found = itemView.findViewById(R.id.tvBody2);
            this.remainText = (TextView)found;
            found = itemView.findViewById(R.id.tvBody3);
            this.installmentText = (TextView)found;
            found = itemView.findViewById(R.id.tvBody4);
            this.startDateText = (TextView)found;
            found = itemView.findViewById(R.id.tvBody5);
            this.endDateText = (TextView)found;
            found = itemView.findViewById(R.id.tvBody6);
            this.statusText = (TextView)found;
            found = itemView.findViewById(R.id.tvBody7);
            this.body7Text = (TextView)found;
            found = itemView.findViewById(R.id.tvBody8);
            this.body8Text = (TextView)found;
            found = itemView.findViewById(R.id.llBody7);
            this.body7Layout = (LinearLayout)found;
            found = itemView.findViewById(R.id.llBody8);
            this.body8Layout = (LinearLayout)found;
        }

        @SuppressLint("SetTextI18n")
        public final void bind(int position) {
            try {
                Object entry = CreditFacilityAdapter.this.facilities.get(position);
                FacilityExpose item = (FacilityExpose)entry;
                // Holders are recycled, so the enabled state, background and click listener are
                // reset on every bind. This keeps a reused row from carrying the previous item's
                // state.
                this.seeInstallmentLayout.setEnabled(true);
                this.seeInstallmentLayout.setClickable(true);
                this.seeInstallmentLayout.setBackground(AppUtils.INSTANCE.getDrawableById(CreditFacilityAdapter.this.activity, R.drawable.bg_credit_facility));
                // The listener captures this bind's item, so a tap reports the facility shown in
                // the row at that moment.
                this.seeInstallmentLayout.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        notifySelected(item);
                    }
                });
                // The title is a fixed text prefix followed by the facility number.
                this.titleText.setText("\u062a\u0633\u0647\u06cc\u0644\u0627\u062a \u0634\u0645\u0627\u0631\u0647 " + item.getFacilityNumber());
                // Amounts arrive as strings. For example, "2500000" is parsed to 2500000L and then
                // passed to formatAmount. An empty or non-numeric string throws
                // NumberFormatException.
                this.amountText.setText(ActivityHelper.formatAmount(Long.parseLong(item.getFacilityAmount()), true));
                this.remainText.setText(ActivityHelper.formatAmount(Long.parseLong(item.getFacilityRemain()), true));
                this.installmentText.setText(ActivityHelper.formatAmount(Long.parseLong(item.getInstallmentSameAmount()), true));
                // The start and end dates are passed through isoDateToPersian before display.
                this.startDateText.setText(AppUtils.INSTANCE.isoDateToPersian(item.getStartDate()));
                this.endDateText.setText(AppUtils.INSTANCE.isoDateToPersian(item.getEndDate()));
                // Only the exact status "ACTIVE" selects the first label. Any other value,
                // including null, selects the second, since areEqual is null-safe.
                this.statusText.setText(Intrinsics.areEqual(item.getStatus(), "ACTIVE") ? "\u0641\u0639\u0627\u0644" : "\u063a\u06cc\u0631 \u0641\u0639\u0627\u0644");
                // The seventh and eighth fields are emptied and their layouts passed to gone on
                // every bind, which also resets recycled rows.
                this.body7Text.setText("");
                ExtensionsKt.gone(this.body7Layout);
                this.body8Text.setText("");
                ExtensionsKt.gone(this.body8Layout);
            } catch (Exception e) {
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CreditFacilityAdapter_onClick_Exception), e, null);
            }
        }

        /**
         * Logs the item, then publishes it to selectedFacility. Any exception is logged instead of
         * reaching the click handler.
         */
        public final void notifySelected(FacilityExpose item) {
            try {
                AppLogger.INSTANCE.debug("CreditFacilityAdapter itemSelectedListener item = " + item);
                CreditFacilityAdapter.this.getSelectedFacility().setValue(item);
            } catch (Exception e) {
                AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.CreditFacilityAdapter_notifySelected_Exception), e, null);
            }
        }
    }
}
