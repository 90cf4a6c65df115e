/*
 * Binds a card layout that shows a vehicle operation's icon and name and forwards clicks to a
 * ChooseVehicleBottomSheet. The setters store the click handler or the operation name and set a
 * dirty bit. executeBindings later reads and clears those bits, picks an icon by comparing the
 * name with string resources, and pushes the icon, the text and the click listener into the views.
 * A single ClickListener created in the constructor routes clicks to onViewClicked, which passes
 * the current handler and name on.
 */
package com.google.sgom2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import ir.velvarex.etc.R;

public class VehicleOperationCardBinding extends CardBindingBase implements ClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The card has an id but no binding expression, so it is mapped to slot 3 of the array
        // that mapBindings fills, matching the bindings[3] cast below.
        sViewsWithIds.put(R.id.vehicle_card, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback;

    public VehicleOperationCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views, in slots 0 to 3, from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public VehicleOperationCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 become the base class's icon and text views and slot 3 the card; the 0 is
        // the count of observed local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (ir.velvarex.etc.customview.SetTextView) bindings[2]
        );
        this.vehicleIcon.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.vehicleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x4 set; the icon and text block still
                // runs because its mask 0x6 includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the click handler and id 2 the operation name; any other id returns false, and a
        // value of the wrong type throws ClassCastException.
        if (1 == variableId) {
            setClickHandler((ChooseVehicleBottomSheet) variable);
        }
        else if (2 == variableId) {
            setVehicleOperationName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable ChooseVehicleBottomSheet ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No block in executeBindings tests 0x1 alone; clicks read mClickHandler when they
            // happen, so a new handler takes effect without rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setVehicleOperationName(@Nullable String VehicleOperationName) {
        this.mVehicleOperation = VehicleOperationName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Views change later, in executeBindings, not here.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter call made during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Drawable avaarezAazadraahiOrTarhTrafficIcon = null;
        Drawable vehicleOperationIcon = null;
        Drawable tarhTrafficIcon = null;
        boolean isAvaarezAazadraahi = false;
        ChooseVehicleBottomSheet clickHandler = mClickHandler;
        java.lang.String vehicleOperationName = mVehicleOperation;
        boolean isEstelaamKhalaafi = false;

        // the operation name is compared by content, not by reference
        if ((dirtyFlags & 0x6L) != 0) {
                isEstelaamKhalaafi = vehicleIcon.getResources().getString(R.string.vehicle_operation_estelaam).equals(vehicleOperationName);
            if((dirtyFlags & 0x6L) != 0) {
                if(isEstelaamKhalaafi) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                isAvaarezAazadraahi = vehicleIcon.getResources().getString(R.string.vehicle_operation_avaarez).equals(vehicleOperationName);
            if((dirtyFlags & 0x20L) != 0) {
                if(isAvaarezAazadraahi) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                boolean isTarhTraffic = vehicleIcon.getResources().getString(R.string.vehicle_operation_traffic_plan).equals(vehicleOperationName);
            if((dirtyFlags & 0x8L) != 0) {
                if(isTarhTraffic) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // When none of the three strings match, ic_data_1 is the fallback icon.
                tarhTrafficIcon = AppCompatResources.getDrawable(vehicleIcon.getContext(), isTarhTraffic ? R.drawable.ic_data_24 : R.drawable.ic_data_1);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                avaarezAazadraahiOrTarhTrafficIcon = isAvaarezAazadraahi ? AppCompatResources.getDrawable(vehicleIcon.getContext(), R.drawable.ic_data_2) : tarhTrafficIcon;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The estelaam string is checked first, then avaarez, then the traffic plan
                // string; the first match decides the icon.
                vehicleOperationIcon = isEstelaamKhalaafi ? AppCompatResources.getDrawable(vehicleIcon.getContext(), R.drawable.ic_data_14) : avaarezAazadraahiOrTarhTrafficIcon;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vehicleIcon, vehicleOperationIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicleText, vehicleOperationName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is attached only on the initial pass.
            this.constraintRoot.setOnClickListener(mCallback);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        ChooseVehicleBottomSheet clickHandler = mClickHandler;
        // vehicleOperationName
        java.lang.String vehicleOperationName = mVehicleOperation;



        // With no handler set, a click does nothing.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {

            clickHandler.onVehicleOptionSelected(callbackArg_0, vehicleOperationName);
        }
    }
    // dirty flags: 0x1 clickHandler, 0x2 vehicleOperationName, 0x4 initial binding
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
