/*
 * Displays a list of fine details as cards in a RecyclerView and reports which card the user taps.
 * setItems replaces the adapter's own list and redraws every row; onCreateViewHolder inflates a
 * card whose views the holder looks up once; onBindViewHolder fills those views from the item at
 * that position and attaches a click listener that posts the item to selectedItem, which outside
 * code observes. Any exception while binding is logged and the rest of that row is left unfilled.
 */
package com.google.sgom2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.InquiryFineDetail;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.List;

public final class FineListAdapter extends RecyclerView.Adapter<FineListAdapter.FineViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter and filled only through setItems, so getItemCount and onBindViewHolder
     * always see the same contents.
     */
    private final ArrayList<InquiryFineDetail> items = new ArrayList<>();

    /**
     * Holds the last tapped item; it is set with setValue, which LiveData allows only on the main
     * thread, where click listeners run.
     */
    private final MutableLiveData<InquiryFineDetail> selectedItem = new MutableLiveData<>();

    public FineListAdapter(@NonNull Context context) {
        this.context = context;
    }

    public MutableLiveData<InquiryFineDetail> getSelectedItem() {
        return this.selectedItem;
    }

    public void setItems(@NonNull List<InquiryFineDetail> dataSet) {
        // Clearing first makes this a full replacement, and an empty list leaves no rows; because
        // the items are added into the adapter's own list, later changes to the caller's list are
        // not seen until setItems is called again.
        items.clear();
        items.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public FineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's params are resolved against it.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_bill_estelaam, parent, false
        );

        return new FineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FineViewHolder holder, int position) {
        try {


            InquiryFineDetail inquiryFineDetail = items.get(position);
            holder.getPriceView().setTypeface(Utils.INSTANCE.getIranYekanBlack(context));
            // The listener captures this bind's item, so a recycled holder reports the item it was
            // last bound to.
            holder.getCardRoot().setOnClickListener(v -> getSelectedItem().setValue(inquiryFineDetail));

            // The amount is divided by 10 before formatting, so an amount of 125000 is shown as
            // the formatted form of 12500.
            holder.getPriceView().setText(AppUtils.INSTANCE.formatWithThousandsSeparators(inquiryFineDetail.getAmount() / 10));

            // A city X and location Y are shown as "X-Y".
            String address = inquiryFineDetail.getCity() + "-" + inquiryFineDetail.getLocation();
            holder.getAddressView().setText(address);

            String dateTime = inquiryFineDetail.getDateTime();

            String date = AppUtils.INSTANCE.isoDateToPersian(dateTime);
            // mask 6 leaves ignoreCase and limit at their defaults
            String time = kotlin.text.StringsKt.split(dateTime, new String[]{"T"}, false, 0).get(1);

            holder.getDateView().setText(date);
            holder.getTimeView().setText(time);

            holder.getBillIdView().setText(inquiryFineDetail.getBillID());
            holder.getDeliveryView().setText(inquiryFineDetail.getDelivery());
            holder.getTypeView().setText(inquiryFineDetail.getType());
        } catch (Exception e) {
            // mask 8 leaves the fourth argument at its default
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.FineListAdapter_onBindViewHolder_Exception), e, null, 8, null);
        }
    }

    /**
     * Keeps the card's views looked up once per inflated row, so binding does not search the view
     * tree each time.
     */
    public static final class FineViewHolder extends RecyclerView.ViewHolder {

        private final ViewGroup cardRoot;
        private final TextView priceView;
        private final TextView addressView;
        private final TextView timeView;
        private final TextView dateView;
        private final TextView billIdView;
        private final TextView typeView;
        private final TextView deliveryView;

        public FineViewHolder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in item_bill_estelaam; a missing one leaves its field null, and
            // its first use during binding throws into the catch there.
            this.cardRoot = itemView.findViewById(R.id.estelaamCardRoot);
            this.priceView = itemView.findViewById(R.id.tvEstelaamPrice);
            this.addressView = itemView.findViewById(R.id.tvEstelaamAddress);
            this.timeView = itemView.findViewById(R.id.tvEstelaamTime);
            this.dateView = itemView.findViewById(R.id.tvKhalaafDate);
            this.billIdView = itemView.findViewById(R.id.tvBillId);
            this.typeView = itemView.findViewById(R.id.tvEstelaamElsaaghie);
            this.deliveryView = itemView.findViewById(R.id.tvEstelaamElsaaghLbl);
        }

        public ViewGroup getCardRoot() {
            return this.cardRoot;
        }

        public TextView getPriceView() {
            return this.priceView;
        }

        public TextView getAddressView() {
            return this.addressView;
        }

        public TextView getTimeView() {
            return this.timeView;
        }

        public TextView getDateView() {
            return this.dateView;
        }

        public TextView getBillIdView() {
            return this.billIdView;
        }

        public TextView getTypeView() {
            return this.typeView;
        }

        public TextView getDeliveryView() {
            return this.deliveryView;
        }
    }
}
