/*
 * Lists previous internet charges in a RecyclerView and reports the tapped one through a LiveData.
 * setCharges replaces the whole list and redraws it. Binding turns each charge's duration type and
 * hour count into a package label, and shows the name, amount, phone number and an operator icon.
 * It also sets a click listener that posts that row's charge to selectedCharge.
 */
package com.google.sgom2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.database.PreviousInternetCharge;

import java.util.ArrayList;
import java.util.List;

public final class PreviousChargeAdapter extends RecyclerView.Adapter<PreviousChargeViewHolder> {
    /**
     * Holds the last tapped charge. Observers get each tap, and a newly active observer receives
     * the latest value when it subscribes.
     */
    public final MutableLiveData<PreviousInternetCharge> selectedCharge;
    public final ArrayList<PreviousInternetCharge> charges;
    public final Activity activity;

    public final MutableLiveData<PreviousInternetCharge> getSelectedCharge() {
        return this.selectedCharge;
    }

    /**
     * Copies dataSet into the adapter's own list, so later changes to the caller's list do not
     * show until setCharges is called again. Every row is rebound.
     */
    public final void setCharges(List<PreviousInternetCharge> dataSet) {
        this.charges.clear();
        this.charges.addAll(dataSet);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.charges.size();
    }

    @Override
    @NonNull
    public PreviousChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ActivityHelper.setupActivity(this.activity);
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_previous_charge, parent, false);
        return new PreviousChargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviousChargeViewHolder holder, int position) {
        Object item = this.charges.get(position);
        final PreviousInternetCharge previousCharge = (PreviousInternetCharge) item;
        // The listener is replaced on every bind, so a recycled holder always reports the charge
        // it currently shows.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PreviousChargeAdapter.this.getSelectedCharge().setValue(previousCharge);
            }
        });
        // The hour count becomes whole units through integer division: type 2 divides by 24, type
        // 3 by 168 (7×24), type 4 by 720 (30×24) and type 5 by 8760 (365×24). For example, 48
        // hours of type 2 gives 2, and 30 hours gives 1. Types other than 1 to 5 leave the label
        // empty.
        String durationName = "";
        switch (previousCharge.getDurationType()) {
            case 1:
                durationName = "بسته " + previousCharge.getDurationHour() + " ساعته";
                break;
            case 2:
                durationName = "بسته " + previousCharge.getDurationHour() / 24 + " روزه";
                break;
            case 3:
                durationName = "بسته " + previousCharge.getDurationHour() / 168 + " هفته";
                break;
            case 4:
                durationName = "بسته " + previousCharge.getDurationHour() / 720 + " ماهه";
                break;
            case 5:
                durationName = "بسته " + previousCharge.getDurationHour() / 8760 + " ساله";
        }

        holder.getDurationView().setText(durationName);
        holder.getPackNameView().setText(previousCharge.getDurationInternetPackName());
        long amount = previousCharge.getAmount();
        // The stored amount is divided by ten with integer division before formatting; for
        // example, 125009 becomes 12500.
        holder.getAmountView().setText(AppUtils.INSTANCE.formatWithThousandsSeparators(amount / 10));
        holder.getPhoneView().setText(previousCharge.getChargedPhoneNumber());
        // Operator ids 1 to 4 each pick an icon; any other id sets no image.
        switch (previousCharge.getOperatorId()) {
            case 1:
                holder.getOperatorIcon().setImageResource(R.drawable.ic_internet_purchase_3);
                break;
            case 2:
                holder.getOperatorIcon().setImageResource(R.drawable.ic_internet_purchase_8);
                break;
            case 3:
                holder.getOperatorIcon().setImageResource(R.drawable.ic_internet_purchase_2);
                break;
            case 4:
                holder.getOperatorIcon().setImageResource(R.drawable.ic_internet_purchase_7);
        }

    }

    public PreviousChargeAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.selectedCharge = new MutableLiveData<>();
        this.charges = new ArrayList<>();
    }
}
