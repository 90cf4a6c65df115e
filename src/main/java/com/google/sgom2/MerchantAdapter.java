/*
 * Shows a list of merchants in a RecyclerView and reports which one the user taps. updateMerchants
 * replaces the list and redraws every row. Each row shows the merchant's name and subtitle and a
 * logo decoded from Base64. Tapping a row's card writes that merchant into selectedMerchant, which
 * observers of the adapter read.
 */
package com.google.sgom2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.PsmsMerchantData;

import java.util.ArrayList;
import java.util.List;

public final class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.CreditStoreViewHolder> {

    public final Activity activity;

    /**
     * Set again on every tap, including repeated taps on the same merchant.
     */
    public final MutableLiveData<PsmsMerchantData> selectedMerchant;
    public final MutableLiveData<PsmsMerchantData> getSelectedMerchant() {
        return selectedMerchant;
    }

    public MerchantAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.selectedMerchant = new MutableLiveData<PsmsMerchantData>();
        this.merchants = new ArrayList<PsmsMerchantData>();
    }

    /**
     * The adapter owns this list; updateMerchants copies the caller's items into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    public final ArrayList<PsmsMerchantData> merchants;

    /**
     * Clears the list before copying, so an empty dataSet leaves an empty list.
     * notifyDataSetChanged rebinds all rows.
     */
    public final void updateMerchants(List<PsmsMerchantData> dataSet) {
        this.merchants.clear();
        this.merchants.addAll(dataSet);
        notifyDataSetChanged();
    }

    /**
     * If setValue throws, for example because it is called off the main thread, the exception is
     * logged and not rethrown.
     */
    public final void onMerchantSelected(PsmsMerchantData item) {
        try {
            AppLogger.INSTANCE.debug("CreditCardRecyclerViewAdapter itemSelectedListener " + "item = " + item);
            selectedMerchant.setValue(item);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.MerchantAdapter_onMerchantSelected_Exception), e, null, 8, null);
        }
    }

    @Override
    public CreditStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityHelper.setupActivity(activity);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant, parent, false);
        return new CreditStoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreditStoreViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return merchants.size();
    }

    public final class CreditStoreViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final ImageView logo;
        public final TextView name;
        public final TextView subTitle;

        /**
         * Looks up the four child views once per holder, so bind only updates them.
         */
        public CreditStoreViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.cvCreditStore);
            this.card = (CardView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.ivCreditStoreIcon);
            this.logo = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tvCreditStoreName);
            this.name = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.tvCreditStoreSubTitle);
            this.subTitle = (TextView) findViewById4;
        }

        /**
         * Reads the merchant at the position being bound, and the click listener captures that
         * merchant. An out-of-range position or a logo that fails to decode is logged, and the row
         * keeps whatever was set before the failure.
         */
        public final void bind(final int position) {
            try {
                final Object item = MerchantAdapter.this.merchants.get(position);
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onMerchantSelected((PsmsMerchantData) item);
                    }
                });
                name.setText(((PsmsMerchantData) item).getName());
                subTitle.setText(((PsmsMerchantData) item).getSubTitle());
                final Bitmap bitmap = AppUtils.INSTANCE.decodeBase64Image(((PsmsMerchantData) item).getLogo());
                logo.setImageBitmap(bitmap);
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.MerchantAdapter_onClick_Exception), e, null, 8, null);
            }
        }
    }
}
