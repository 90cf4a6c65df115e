/*
 * Shows a list of insurance service entries as icon-and-title rows and reports which one the user
 * taps. A caller fills the list with setItems and observes getSelectedItem. Each row's click
 * handler, set in bind, passes its entry to selectItem, which publishes it through the shared
 * LiveData. Row views are inflated in onCreateViewHolder and looked up once per holder in the
 * ServiceViewHolder constructor, so bind only sets the text, the icon and the listener.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;

import java.util.ArrayList;
import java.util.List;

public final class InsuranceServicesAdapter extends RecyclerView.Adapter<InsuranceServicesAdapter.ServiceViewHolder> {

    /**
     * Backing list read by bind and getItemCount; setItems replaces its contents as a whole.
     */
    public final ArrayList<InsuranceServiceItem> items;

    public final Activity activity;

    public final MutableLiveData<InsuranceServiceItem> selectedItem;

    /**
     * Returns the MutableLiveData itself, not a read-only view, so callers observe the tapped
     * entry through it.
     */
    public final MutableLiveData<InsuranceServiceItem> getSelectedItem() {
        return selectedItem;
    }

    /**
     * Copies the new entries into the existing list instead of keeping the caller's list, then
     * redraws every row, since no finer change notification is computed.
     */
    public final void setItems(List<InsuranceServiceItem> dataSet) {
        items.clear();
        items.addAll(dataSet);
        notifyDataSetChanged();
    }

    public final void selectItem(InsuranceServiceItem item) {
        try {
            AppLogger.INSTANCE.debug("InsuranceServicesAdapter itemSelectedListener item = " + item);
            // LiveData.setValue must run on the main thread; a failure here is caught and logged
            // instead of reaching the click handler.
            selectedItem.setValue(item);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsuranceServicesAdapter_selectItem_Exception), ex, null, 8, null);
        }
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityHelper.setupActivity(activity);

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dynamic_menu, parent, false);

        return new ServiceViewHolder(view); }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public InsuranceServicesAdapter(Activity activity) {
        super();

        this.selectedItem = new MutableLiveData<InsuranceServiceItem>();
        this.items = new ArrayList<InsuranceServiceItem>();
        this.activity = activity;
    }

    public final class ServiceViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup rootView;

        public final ImageView iconView;

        public final TextView titleView;

        public final void bind(int position) {
            try {
                // The entry is read at bind time and captured by the listener, so a tap reports
                // the entry this holder last showed; rebinding replaces the listener.
                Object element = items.get(position);
                InsuranceServiceItem item = (InsuranceServiceItem) element;
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        selectItem(item);
                    }
                });
                titleView.setText(item.getTitle());
                iconView.setImageResource(item.getIconRes());

            } catch (Exception ex) {
                // Any failure, such as a position outside the list or a missing view, is logged
                // instead of crashing the list.
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InsuranceServicesAdapter_onClick_Exception), ex, null, 8, null);
            }
        }

        public ServiceViewHolder(View itemView) {
            super(itemView);

            // The item_dynamic_menu layout must contain these three ids; a missing one leaves its
            // field null, and bind then fails into its catch.
            View findViewById = itemView.findViewById(R.id.rootSetServiceView);
            this.rootView = (ViewGroup) findViewById;

            View findViewById2 = itemView.findViewById(R.id.ivSetService);
            this.iconView = (ImageView) findViewById2;

            View findViewById3 = itemView.findViewById(R.id.tvSetServiceTitle);
            this.titleView = (TextView) findViewById3;
        }
    }
}
