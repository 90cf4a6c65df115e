package com.google.sgom2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;

/**
 * One row of the previous internet packages (item_previous_charge): duration, pack name, price,
 * phone number and the operator's icon.
 */
public class PreviousChargeViewHolder extends RecyclerView.ViewHolder {
    private final TextView durationView;
    private final TextView packNameView;
    private final TextView amountView;
    private final TextView phoneView;
    private final ImageView operatorIcon;

    public PreviousChargeViewHolder(View view) {
        super(view);
        durationView = view.findViewById(R.id.tvInternetPackageDurationType);
        packNameView = view.findViewById(R.id.tvPackageName);
        amountView = view.findViewById(R.id.tvPackagePrice);
        phoneView = view.findViewById(R.id.tvPhoneNumber);
        operatorIcon = view.findViewById(R.id.ivOperator);
    }

    public final View getItemView() {
        return itemView;
    }

    public final TextView getDurationView() {
        return durationView;
    }

    public final TextView getPackNameView() {
        return packNameView;
    }

    public final TextView getAmountView() {
        return amountView;
    }

    public final TextView getPhoneView() {
        return phoneView;
    }

    public final ImageView getOperatorIcon() {
        return operatorIcon;
    }
}
