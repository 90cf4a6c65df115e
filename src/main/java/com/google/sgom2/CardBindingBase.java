package com.google.sgom2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ir.velvarex.etc.customview.SetTextView;

/**
 * Binding of one vehicle-operation card (layout vehicle_operations_row): its card, icon and name,
 * the operation it stands for and the sheet its clicks go to. VehicleOperationCardBinding binds
 * them.
 */
public abstract class CardBindingBase extends ViewDataBinding {

    @NonNull
    public final CardView vehicleCard;

    @NonNull
    public final ImageView vehicleIcon;

    @NonNull
    public final SetTextView vehicleText;

    @Bindable
    protected ChooseVehicleBottomSheet mClickHandler;

    @Bindable
    protected String mVehicleOperation;

    protected CardBindingBase(Object bindingComponent, View root, int localFieldCount, CardView vehicleCard,
                              ImageView vehicleIcon, SetTextView vehicleText) {
        super(bindingComponent, root, localFieldCount);
        this.vehicleCard = vehicleCard;
        this.vehicleIcon = vehicleIcon;
        this.vehicleText = vehicleText;
    }

    public abstract void setClickHandler(@Nullable ChooseVehicleBottomSheet clickHandler);

    public abstract void setVehicleOperationName(@Nullable String vehicleOperationName);

    /** The operation name as the sheet's binding sets it. */
    public void setTitle(@Nullable String title) {
        setVehicleOperationName(title);
    }

    /** The sheet as the sheet's binding sets it. */
    public void setListener(@Nullable ChooseVehicleBottomSheet listener) {
        setClickHandler(listener);
    }
}
