/*
 * Shows internet charge packages as RecyclerView rows and reports the tapped package. setItems
 * replaces the adapter's own list and redraws the rows. onBindViewHolder fills a PackageViewHolder
 * with a duration label, a name and a price, and sets a click listener that posts the bound item
 * into selectedCharge. Observers of getSelectedCharge receive each tap as a new LiveData value.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.model.InternetCharge;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.List;

public final class InternetChargeAdapter extends RecyclerView.Adapter<InternetChargeAdapter.PackageViewHolder> {
    /**
     * Owned by the adapter. setItems copies the caller's elements in, so later changes to the
     * caller's list are not shown until setItems runs again.
     */
    public final ArrayList<InternetCharge> items;


    /**
     * Holds the most recently tapped package, and is null until the first tap.
     */
    public final MutableLiveData<InternetCharge> selectedCharge;

    public final MutableLiveData<InternetCharge> getSelectedCharge() {
        return this.selectedCharge;
    }

    public final void setItems(List<InternetCharge> dataSet) {
        this.items.clear();
        this.items.addAll(dataSet);
        // Rebinds every visible row because the whole list may have changed; an empty dataSet
        // leaves zero rows.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
    public final Activity activity;


    public InternetChargeAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.items = new ArrayList<>();
        this.selectedCharge = new MutableLiveData<>();
    }

    @Override
    @NonNull
    public InternetChargeAdapter.PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ActivityHelper.setupActivity(this.activity);
        // Package row layout
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.item_internet_charge, parent, false);
        return new InternetChargeAdapter.PackageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InternetChargeAdapter.PackageViewHolder holder, int position) {
        Object item = this.items.get(position);
        InternetCharge internetCharge = (InternetCharge)item;

        // Set again on every bind because holders are recycled. The listener captures the item
        // bound now, so a tap reports the package currently shown in that row.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectedCharge.setValue(internetCharge);
            }
        });
        // Duration label by unit: hour, day, week, month, year
        Object label;
        // The hour count is divided by 24, 168, 720 and 8760, which are the hours in a day, a
        // week, a 30-day month and a 365-day year. For example, 48 hours with type 2 gives a label
        // showing 2. Any other type leaves the label empty.
        switch (internetCharge.getDurationType()) {
            case 1:
                label = "بسته " + internetCharge.getDurationHour() + " ساعته";
                break;
            case 2:
                label = "بسته " + internetCharge.getDurationHour() / 24 + " روزه";
                break;
            case 3:
                label = "بسته " + internetCharge.getDurationHour() / 168 + " هفته";
                break;
            case 4:
                label = "بسته " + internetCharge.getDurationHour() / 720 + " ماهه";
                break;
            case 5:
                label = "بسته " + internetCharge.getDurationHour() / 8760 + " ساله";
                break;
            default:
                label = "";
        }

        String durationText = (String)label;
        holder.getDurationText().setText(durationText);
        holder.getNameText().setText(internetCharge.getNameFa());
        // The amount is divided by ten before grouping, so an amount of 125000 is shown as 12500
        // with thousands separators.
        String priceText = AppUtils.INSTANCE.formatWithThousandsSeparators(internetCharge.getAmount() / 10L);
        holder.getPriceText().setText(priceText);
    }

    public static final class PackageViewHolder extends RecyclerView.ViewHolder {
        public final ViewGroup rootView;

        public final TextView durationText;

        public final TextView nameText;

        public final TextView priceText;




        /**
         * Each view is looked up once here so that binding reuses the references. The view with id
         * tvPackageName receives the duration label, and the view with id tvPackageDescription
         * receives the name.
         */
        public PackageViewHolder( View itemView) {
            super(itemView);
            // R.id.layoutPurchasePriceRow
            View view = itemView.findViewById(R.id.layoutPurchasePriceRow);
            ViewGroup priceRow = (ViewGroup)view;
            // R.id.rootPackage
            view = itemView.findViewById(R.id.rootPackage);
            this.rootView = (ViewGroup)view;
            // R.id.tvPackageName
            view = itemView.findViewById(R.id.tvPackageName);
            this.durationText = (TextView)view;
            // R.id.tvPackageDescription
            view = itemView.findViewById(R.id.tvPackageDescription);
            this.nameText = (TextView)view;
            // R.id.tvPackagePrice
            view = itemView.findViewById(R.id.tvPackagePrice);
            this.priceText = (TextView)view;
            Utils utils = Utils.INSTANCE;
            TextView priceView = this.priceText;
            Context context = priceView.getContext();
            // The price font is set once per holder, and recycled holders keep it across binds.
            priceView.setTypeface(utils.getIranYekanBlack(context));
        }
        public final ViewGroup getRootView() {
            return this.rootView;
        }

        public final TextView getDurationText() {
            return this.durationText;
        }

        public final TextView getNameText() {
            return this.nameText;
        }

        public final TextView getPriceText() {
            return this.priceText;
        }

    }

}
