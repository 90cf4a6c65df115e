/*
 * Shows a list of strings in a RecyclerView and reports delete clicks through LiveData. setItems
 * replaces the adapter's own copy of the list and rebinds every row. Each row's delete icon then
 * posts that row's string to selectedItem, which a caller observes through getSelectedItem. The
 * view holder is an inner class so it can read items and selectedItem directly. Its bind, updateUI
 * and onItemDelete methods each log and swallow any exception instead of throwing it.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.customview.SetTextView;

import java.util.ArrayList;
import java.util.List;

public final class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.BeneficiaryViewHolder> {

    public final Activity activity;
    public final MutableLiveData<String> selectedItem;
    public final ArrayList<String> items;

    public BeneficiaryAdapter(Activity activity) {
            this.activity = activity;
            // Starts with no value, so observers receive nothing until the first delete click.
            selectedItem = new MutableLiveData();
            items = new ArrayList();
    }


    public final MutableLiveData<String> getSelectedItem() {
        return selectedItem;
    }

    /**
     * Elements are copied into items, so later changes to dataSet are not seen here;
     * notifyDataSetChanged redraws all rows because no finer change is computed.
     */
    public final void setItems(List<String> dataSet) {
        items.clear();
        items.addAll(dataSet);
        notifyDataSetChanged();
    }

    @Override
    public BeneficiaryAdapter.BeneficiaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityHelper.setupActivity(activity);
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_beneficiary, parent, false);
        return new BeneficiaryAdapter.BeneficiaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BeneficiaryAdapter.BeneficiaryViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class BeneficiaryViewHolder extends RecyclerView.ViewHolder {

        public final ImageView deleteIcon;


        public BeneficiaryViewHolder(View itemView) {
                super(itemView);
                ConstraintLayout beneficiaryLayout = (ConstraintLayout) itemView.findViewById(R.id.clBeneficiary);
                deleteIcon = (ImageView) itemView.findViewById(R.id.ivDelete);
                SetTextView firstLabel = (SetTextView) itemView.findViewById(R.id.tvLabel1);
                SetTextView secondLabel = (SetTextView) itemView.findViewById(R.id.tvLabel2);
                SetTextView firstValue = (SetTextView) itemView.findViewById(R.id.tvValue1);
                SetTextView secondValue = (SetTextView) itemView.findViewById(R.id.tvValue2);
        }



        /**
         * The click listener captures the string, not the position, so a click after the list
         * changed still reports the string shown when the row was bound. An out-of-range position
         * throws inside the try and is only logged, which leaves whatever listener the recycled
         * row already had.
         */
        public final void bind(int position) {
            try {
                Object element = items.get(position);
                String item = (String) element;
                updateUI(item);
                deleteIcon.setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        BeneficiaryAdapter.BeneficiaryViewHolder.this.onItemDelete(item);
                    }
                }));
            } catch (Exception e) {
                AppLogger appLogger = AppLogger.INSTANCE;
                String from = "";
                String to = AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryAdapter_SayadCheckBeneficiaryViewHolder_onBind_Exception);
                Throwable exception = (Throwable) e;
                AppLogger.logError$default(appLogger, from, to, exception, (String) null, 8, (Object) null);
            }
        }

        /**
         * Only writes the item to the debug log; no view of the row is changed here.
         */
        public final void updateUI(String item) {
            try {
                AppLogger appLogger = AppLogger.INSTANCE;
                String message = "SayadCheckBeneficiaryAdapter SayadCheckBeneficiaryViewHolder updateUI item = " + item;
                appLogger.debug(message);
            } catch (Exception e) {
                AppLogger appLogger = AppLogger.INSTANCE;
                String from = "";
                String to = AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryAdapter_SayadCheckBeneficiaryViewHolder_updateUI_Exception);
                Throwable exception = (Throwable) e;
                AppLogger.logError$default(appLogger, from, to, exception, (String) null, 8, (Object) null);
            }

        }

        /**
         * Runs on the main thread from the click listener, which setValue requires; clicking the
         * same row twice dispatches the same string twice to active observers.
         */
        public final void onItemDelete(String item) {
            try {
                AppLogger appLogger = AppLogger.INSTANCE;
                String message = "SayadCheckBeneficiaryAdapter SayadCheckBeneficiaryViewHolder itemDeleteClickedListener item = " + item;
                appLogger.debug(message);
                selectedItem.setValue(item);
            } catch (Exception e) {
                AppLogger appLogger = AppLogger.INSTANCE;
                String from = "";
                String to = AppUtils.INSTANCE.getString(R.string.SayadCheckBeneficiaryAdapter_SayadCheckBeneficiaryViewHolder_itemDeleteClickedListener_Exception);
                Throwable exception = (Throwable) e;
                AppLogger.logError$default(appLogger, from, to, exception, (String) null, 8, (Object) null);
            }

        }
    }
}
