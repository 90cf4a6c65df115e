/*
 * Base type for the data binding of the choose-vehicle layout. It exposes the root card and five
 * included card layouts as fields, and holds the fragment set through setFragment, which
 * ChooseVehicleBottomSheet calls after inflating. A concrete subclass supplies the views through
 * the constructor and implements setFragment.
 */
package com.google.sgom2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ir.velvarex.etc.customview.SetTextView;

public abstract class ChooseVehicleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout cardReceipt;

    /**
     * The fragment the layout's expressions refer to; ChooseVehicleBottomSheet passes itself here
     * from onCreateView.
     */
    @Bindable
    public ChooseVehicleBottomSheet fragment;

    @NonNull
    public final CardBindingBase layoutAnnualToll;

    @NonNull
    public final CardBindingBase layoutAnnualTollSecondary;

    @NonNull
    public final CardBindingBase layoutAvaarezAzaadraahi;

    @NonNull
    public final CardBindingBase layoutEstelaamKhalaafi;

    @NonNull
    public final CardBindingBase layoutTarhTraffic;

    public abstract void setFragment(@Nullable ChooseVehicleBottomSheet chooseVehicleBottomSheet);

    /**
     * Each included layout is registered with setContainedBinding right after it is stored. This
     * makes the parent binding treat it as a child and run its pending bindings along with its
     * own.
     */
    public ChooseVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout cardReceipt, CardBindingBase layoutAnnualToll, CardBindingBase layoutAnnualTollSecondary, CardBindingBase layoutAvaarezAzaadraahi, CardBindingBase layoutEstelaamKhalaafi, CardBindingBase layoutTarhTraffic, SetTextView tvChoosingVehicleOperations) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardReceipt = cardReceipt;
        this.layoutAnnualToll = layoutAnnualToll;
        setContainedBinding(layoutAnnualToll);
        this.layoutAnnualTollSecondary = layoutAnnualTollSecondary;
        setContainedBinding(layoutAnnualTollSecondary);
        this.layoutAvaarezAzaadraahi = layoutAvaarezAzaadraahi;
        setContainedBinding(layoutAvaarezAzaadraahi);
        this.layoutEstelaamKhalaafi = layoutEstelaamKhalaafi;
        setContainedBinding(layoutEstelaamKhalaafi);
        this.layoutTarhTraffic = layoutTarhTraffic;
        setContainedBinding(layoutTarhTraffic);
    }
}
