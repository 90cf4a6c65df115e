/*
 * Shows a list of bill inquiry results in a RecyclerView and publishes the row that a user taps.
 * updateData replaces the adapter's own list and triggers a full redraw, and getItemCount and
 * onBindViewHolder read that list by position. Each row is inflated from item_bill_estelaam. Its
 * views are looked up once in BillViewHolder and then refilled on every bind. A tap on a row's
 * card sets selectedBill, so observers of that LiveData receive the chosen result.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.model.BillEstelaamResult;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BillEstelaamAdapter extends RecyclerView.Adapter<BillEstelaamAdapter.BillViewHolder> {

    /**
     * Supplies the inflater context for new rows and the context used to load the price typeface.
     */
    public final Activity activity;

    /**
     * Changes made to this list without notifying the RecyclerView would leave the rows out of
     * step; updateData clears it, refills it and then notifies.
     */
    public final ArrayList<BillEstelaamResult> dataSet = new ArrayList<>();

    /**
     * Holds the last tapped result. It is set from a click listener on the main thread, and
     * observers see only the latest value.
     */
    public final MutableLiveData<BillEstelaamResult> selectedBill = new MutableLiveData<>();

    public BillEstelaamAdapter(Activity activity) {
        Intrinsics.checkNotNullParameter((Object)activity, "activity");
        this.activity = activity;
    }

    /**
     * Caches the seven row views found by id, so binding does not search the layout each time.
     * Each lookup is checked for non-null before the cast.
     */
    public static final class BillViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup cardRoot;
        public final TextView priceView;
        public final TextView addressView;
        public final TextView timeView;
        public final TextView dateView;
        public final TextView billIdView;
        public final TextView elsaaghieView;

        public BillViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter((Object)view, "itemView");
            View findViewById = view.findViewById(R.id.estelaamCardRoot);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, "itemView.findViewById(R.id.estelaamCardRoot)");
            this.cardRoot = (ViewGroup)findViewById;
            findViewById = view.findViewById(R.id.tvEstelaamPrice);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, "itemView.findViewById(R.id.tvEstelaamPrice)");
            this.priceView = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvEstelaamAddress);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, "itemView.findViewById(R.id.tvEstelaamAddress)");
            this.addressView = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvEstelaamTime);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, "itemView.findViewById(R.id.tvEstelaamTime)");
            this.timeView = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvKhalaafDate);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, "itemView.findViewById(R.id.tvKhalaafDate)");
            this.dateView = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvBillId);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, "itemView.findViewById(R.id.tvBillId)");
            this.billIdView = (TextView)findViewById;
            findViewById = view.findViewById(R.id.tvEstelaamElsaaghie);
            Intrinsics.checkNotNullExpressionValue((Object)findViewById, "itemView.findViewById(R.id.tvEstelaamElsaaghie)");
            this.elsaaghieView = (TextView)findViewById;
        }


        public final ViewGroup getCardRoot() {
            return this.cardRoot;
        }

        public final TextView getPriceView() {
            return this.priceView;
        }

        public final TextView getAddressView() {
            return this.addressView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public final TextView getBillIdView() {
            return this.billIdView;
        }

        public final TextView getElsaaghieView() {
            return this.elsaaghieView;
        }
    }

    public final MutableLiveData<BillEstelaamResult> getSelectedBill() {
        return this.selectedBill;
    }

    /**
     * Copies the given items into the adapter's list rather than keeping the caller's list, so
     * later changes to the argument do not appear until updateData is called again.
     * notifyDataSetChanged redraws every row, and an empty list leaves zero rows.
     */
    public final void updateData(List<BillEstelaamResult> list) {
        Intrinsics.checkNotNullParameter((Object)list, "dataSet");
        this.dataSet.clear();
        this.dataSet.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.dataSet.size();
    }

    @Override
    @NonNull
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, "parent");
        ActivityHelper.setupActivity(this.activity);
        // attachToRoot is false, so the RecyclerView adds the row itself; the parent is still
        // passed so that the row's layout params are resolved against it.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_bill_estelaam, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(acti\u2026, false\n                )");
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BillViewHolder billViewHolder, int position) {
        // Stays empty when the result has no payment date, so a recycled row never keeps an older
        // row's date.
        String persianDate = "";
        Intrinsics.checkNotNullParameter((Object)billViewHolder, "holder");
        try {
            Object object = this.dataSet.get(position);
            Intrinsics.checkNotNullExpressionValue(object, "dataSet[position]");
            final BillEstelaamResult billEstelaamResult = (BillEstelaamResult)object;
            // The listener is replaced on every bind, so a recycled card reports the result now at
            // this position and not the one it showed before.
            billViewHolder.getCardRoot().setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    BillEstelaamAdapter.this.getSelectedBill().setValue(billEstelaamResult);
                }
            });
            billViewHolder.getPriceView().setTypeface(Utils.INSTANCE.getIranYekanBlack(this.activity));
            // The time view is always cleared; no field of the result fills it.
            billViewHolder.getTimeView().setText("");
            billViewHolder.getAddressView().setText(billEstelaamResult.getFullName());
            billViewHolder.getElsaaghieView().setText(billEstelaamResult.getAddress());
            billViewHolder.getBillIdView().setText(billEstelaamResult.getBillID());
            // Only a non-empty payment date is passed to isoDateToPersian; an empty one leaves the
            // date view blank.
            if (!Intrinsics.areEqual((Object)billEstelaamResult.getPaymentDate(), (Object)"")) {
                persianDate = AppUtils.INSTANCE.isoDateToPersian(billEstelaamResult.getPaymentDate());
            }
            billViewHolder.getDateView().setText(persianDate);
            // Amounts are divided by 10 with integer division before formatting, and negative
            // amounts get a leading minus on the formatted absolute value. For example, 125000
            // shows as 12500 with separators, -37 shows as a minus followed by 3, and 9 shows as
            // 0.
            String price = billEstelaamResult.getAmount() >= 0L ? AppUtils.INSTANCE.formatWithThousandsSeparators(billEstelaamResult.getAmount() / 10) : "-" + AppUtils.INSTANCE.formatWithThousandsSeparators(Math.abs(billEstelaamResult.getAmount()) / 10);
            billViewHolder.getPriceView().setText(price);
        } catch (Exception e) {
            AppLogger appLogger = AppLogger.INSTANCE;
            AppUtils appUtils = AppUtils.INSTANCE;
            AppLogger.logError$default(appLogger, "", appUtils.getString(R.string.BillEstelaamResultAdapter_onBindViewHolder_Exception), (Throwable)e, null, 8, null);
        }
    }

}
