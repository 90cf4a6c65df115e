/*
 * Shows a fixed list of five service rows in a RecyclerView and publishes the title of a clicked
 * row. Row i is described by index i of titleResIds, colorResIds and iconResIds, and titles are
 * resolved from the first array once, in the constructor. onBindViewHolder tints three icons with
 * the row's color and sets the title and icon. It also makes a click on the row post its title to
 * selectedService, which callers observe through getSelectedService.
 */
package com.google.sgom2;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationServiceAdapter extends RecyclerView.Adapter<LocationServiceAdapter.ServiceViewHolder> {
    private static final String TAG = "HomeServiceAdapter";
    public final String[] titles;

    // String resource ids of the row titles
    public final Integer[] titleResIds = new Integer[]{
            R.string.location_service_adapter_init_text_4,
            R.string.location_service_adapter_init_text,
            R.string.location_service_adapter_init_text_3,
            R.string.location_service_adapter_init_text_5,
            R.string.location_service_adapter_init_text_2};
    /**
     * colorResIds and iconResIds must keep the same order and length as titleResIds, since
     * getItemCount counts titles and onBindViewHolder indexes all of them by position.
     */
    public final Integer[] colorResIds = new Integer[]{
            R.color.color_location_service_4,
            R.color.color_location_service_1,
            R.color.color_location_service_3,
            R.color.color_location_service_5,
            R.color.color_location_service_2};
    public final Integer[] iconResIds = new Integer[]{
            R.drawable.ic_page_edit_vehicle_savaari,
            R.drawable.ic_location_service_1,
            R.drawable.ic_location_service_2,
            R.drawable.ic_location_service_3,
            R.drawable.ic_data_16};

    public final Activity activity;
    public final MutableLiveData<String> selectedService = new MutableLiveData<>();

    static {
        new Companion(null);
    }

    public LocationServiceAdapter(Activity activity) {
        this.activity = activity;

        // Initialize array with resolved strings
        this.titles = new String[]{
                activity.getResources().getString(titleResIds[0]),
                activity.getResources().getString(titleResIds[1]),
                activity.getResources().getString(titleResIds[2]),
                activity.getResources().getString(titleResIds[3]),
                activity.getResources().getString(titleResIds[4])
        };
    }

    @Override
    public int getItemCount() {
        // RecyclerView may call this many times, and each call writes this log line.
        Log.d(TAG, "getItemCount: " + titles.length);
        return titles.length;
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ActivityHelper.setupActivity(activity);
        return new ServiceViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_location_service, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: ");
        // The same color id tints the arrow, the service icon and the separator, so the three
        // icons of a row share one color.
        holder.getArrowIcon().setColorFilter(activity.getResources().getColor(colorResIds[position]));
        holder.getServiceIcon().setColorFilter(activity.getResources().getColor(colorResIds[position]));
        holder.getSeparatorIcon().setColorFilter(activity.getResources().getColor(colorResIds[position]));

        holder.getTitleLabel().setText(titles[position]);
        holder.getServiceIcon().setImageResource(iconResIds[position]);

        // Capturing position is fine here because the list is fixed and never reordered. setValue
        // runs on the main thread, where click listeners are called.
        holder.getRowContainer().setOnClickListener(v -> selectedService.setValue(titles[position]));
    }

    /**
     * Static, so it holds no adapter reference; it looks up the row's views once per inflated row,
     * so binding does not search the view tree again.
     */
    public static final class ServiceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView arrowIcon;
        public final TextView titleLabel;
        public final ImageView separatorIcon;
        public final ImageView serviceIcon;
        public final ViewGroup rowContainer;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            arrowIcon = (ImageView) itemView.findViewById(R.id.ivHomeRightArrow);
            titleLabel = (TextView) itemView.findViewById(R.id.tvHomeServices);
            separatorIcon = (ImageView) itemView.findViewById(R.id.ivSeparator);
            serviceIcon = (ImageView) itemView.findViewById(R.id.ivHomeServiceIcon);
            // The vehiclesRow view must be a ViewGroup in the layout, or this cast throws when the
            // row is created.
            rowContainer = (ViewGroup) itemView.findViewById(R.id.vehiclesRow);
        }

        public final ImageView getArrowIcon() {
            return arrowIcon;
        }

        public final TextView getTitleLabel() {
            return titleLabel;
        }

        public final ImageView getSeparatorIcon() {
            return separatorIcon;
        }

        public final ImageView getServiceIcon() {
            return serviceIcon;
        }

        public final ViewGroup getRowContainer() {
            return rowContainer;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Returns the internal array itself, so changes a caller makes show up in later binds.
     */
    public final String[] getTitles() {
        return this.titles;
    }

    public final MutableLiveData<String> getSelectedService() {
        return this.selectedService;
    }
}
