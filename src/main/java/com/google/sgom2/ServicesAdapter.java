/*
 * Keeps its own list of service items: setItems replaces it wholesale and redraws, and each bind
 * reads one entry by position to fill an item_dynamic_menu row. A selection leaves the adapter
 * only through selectedLiveData, so something outside must observe it to react to taps.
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

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of services (title and icon resources). Tapping a row posts its item to the selection
 * LiveData, getSelectedLiveData.
 */
public final class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder> {
    public final Activity activity;
    public final MutableLiveData<ServiceItem> selectedLiveData = new MutableLiveData<>();
    public final ArrayList<ServiceItem> items = new ArrayList<>();

    public ServicesAdapter(Activity activity) {
        this.activity = activity;
    }

    public final MutableLiveData<ServiceItem> getSelectedLiveData() {
        return selectedLiveData;
    }

    public final void setItems(List<ServiceItem> dataSet) {
        items.clear();
        // The items are copied into the adapter's own list, so later changes to dataSet do not
        // show until setItems is called again.
        items.addAll(dataSet);
        // notifyDataSetChanged redraws every row, because the old and new lists are never
        // compared.
        notifyDataSetChanged();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_menu, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        final ServiceItem item = items.get(position);
        // The listener is set on every bind, replacing the one a recycled holder carried, so a tap
        // reports the item that holder shows now.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // setValue needs the main thread, where click callbacks run; tapping the same item
                // twice notifies observers twice.
                selectedLiveData.setValue(item);
            }
        });
        // The title and icon are both resource ids: the title is resolved to a string here, while
        // the icon is set directly by id.
        holder.title.setText(AppUtils.INSTANCE.getString(item.getServiceTitle()));
        holder.icon.setImageResource(item.getServiceImage());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;
        public final ImageView icon;
        public final TextView title;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.rootSetServiceView);
            icon = (ImageView) itemView.findViewById(R.id.ivSetService);
            title = (TextView) itemView.findViewById(R.id.tvSetServiceTitle);
        }
    }
}
