/*
 * Data binding for a vehicle operations screen: a root FrameLayout holding a ConstraintLayout that
 * contains five included row bindings and a text view. mapBindings fills an eight-slot view array
 * from sIncludes and sViewsWithIds, and the second constructor passes slots 1 to 7 to the parent
 * binding. setFragment and changes reported by the rows set bits in mDirtyFlags and request a
 * rebind. executeBindings then clears the flags, uses the bits to decide whether to set row titles
 * and listeners, and finally runs each row's own pending bindings.
 */
package com.google.sgom2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;

public class VehicleOperationsBinding extends ChooseVehicleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the container that receives the includes, 2 to 6 the five
        // included rows, and 7 the text view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The first argument, 1, names the slot whose view holds the includes. Each of the five
        // rows inflates the same row layout and lands in slots 2 to 6.
        sIncludes.setIncludes(1,
                new String[] {"vehicle_operations_row",
                        "vehicle_operations_row",
                        "vehicle_operations_row",
                        "vehicle_operations_row",
                        "vehicle_operations_row"},
                new int[] {2, 3, 4, 5, 6},
                new int[] {R.layout.vehicle_operations_row,
                        R.layout.vehicle_operations_row,
                        R.layout.vehicle_operations_row,
                        R.layout.vehicle_operations_row,
                        R.layout.vehicle_operations_row});
        sViewsWithIds = new SparseIntArray();
        // Views listed here are located by id rather than by tag, and their value says which slot
        // they occupy.
        sViewsWithIds.put(R.id.tvChoosingVehicleOperations, 7);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Bits of pending work. Bits 1, 2, 4, 8 and 16 mark changes in the five row bindings, 32 marks
     * a new fragment, and 128 means a full rebind. After construction, updates happen while
     * synchronized on this binding.
     */
    public long mDirtyFlags;

    public VehicleOperationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 here must match the slot count in sIncludes and the highest index, 7, cast in the
        // other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public VehicleOperationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, one per row, matching the five cases in
        // onFieldChange. Rows are passed in the parent's parameter order, so slot numbers do not
        // run in sequence here.
        super(bindingComponent, root, 5
                ,(ConstraintLayout) bindings[1]/*cardReceipt*/
                ,(CardBindingBase) bindings[3]
                ,(CardBindingBase) bindings[6]
                ,(CardBindingBase) bindings[4]
                ,(CardBindingBase) bindings[2]
                ,(CardBindingBase) bindings[5]/*Layout Tarh Traffic*/
                ,(SetTextView) bindings[7]
        );
        // -1 sets every bit so the binding counts as dirty until invalidateAll below replaces the
        // value with 128.
        this.mDirtyFlags = -1L;
        this.cardReceipt.setTag((Object)null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        // setRootTag ties the root view to this binding so the binding can later be found from the
        // view.
        this.setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any other pending bits. 128 alone is enough,
            // because it passes both the 128 title check and the 160 listener check in
            // executeBindings.
            this.mDirtyFlags = 128L;
        }
        // Each row is invalidated as well, so a full rebind also reaches the included layouts;
        // requestRebind then schedules executeBindings.
        this.layoutEstelaamKhalaafi.invalidateAll();
        this.layoutAnnualToll.invalidateAll();
        this.layoutAvaarezAzaadraahi.invalidateAll();
        this.layoutTarhTraffic.invalidateAll();
        this.layoutAnnualTollSecondary.invalidateAll();
        this.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, under the lock. The rows are asked only
            // when nothing is pending here, and the check stops at the first row that reports
            // pending work.
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if(this.layoutEstelaamKhalaafi.hasPendingBindings()) {
            return true;
        }
        if(this.layoutAnnualToll.hasPendingBindings()) {
            return true;
        }
        if(this.layoutAvaarezAzaadraahi.hasPendingBindings()) {
            return true;
        }
        if(this.layoutTarhTraffic.hasPendingBindings()) {
            return true;
        }
        if(this.layoutAnnualTollSecondary.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 1 and 2 are recognised. Any other id returns false, and a value of the wrong
        // type makes the cast throw ClassCastException.
        if(1 == variableId) {
            setFragment((ChooseVehicleBottomSheet)variable);
        } else if(2 == variableId) {
            setVehicleOperationName((String)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setFragment(@Nullable ChooseVehicleBottomSheet Fragment) {
        // The field is set before the flag, so an executeBindings pass that sees bit 32 also reads
        // the new fragment. notifyPropertyChanged uses the same id, 1, that setVariable maps to
        // the fragment.
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setVehicleOperationName(@Nullable String vehicleOperationName) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on to every row so that their observables follow the same lifecycle.
        this.layoutEstelaamKhalaafi.setLifecycleOwner(lifecycleOwner);
        this.layoutAnnualToll.setLifecycleOwner(lifecycleOwner);
        this.layoutAvaarezAzaadraahi.setLifecycleOwner(lifecycleOwner);
        this.layoutTarhTraffic.setLifecycleOwner(lifecycleOwner);
        this.layoutAnnualTollSecondary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId says which row sent the change, and each case sets its own bit: id 0 sets
        // 1, id 1 sets 2, and so on up to id 4, which sets 16.
        switch (localFieldId) {
            case 0 :
                return onAnnualTollChanged((CardBindingBase)object, fieldId);
            case 1 :
                return onEstelaamKhalaafiChanged((CardBindingBase)object, fieldId);
            case 2 :
                return onTarhTrafficChanged((CardBindingBase)object, fieldId);
            case 3 :
                return onAnnualToll2Changed((CardBindingBase)object, fieldId);
            case 4 :
                return onAvaarezAzaadraahiChanged((CardBindingBase)object, fieldId);
        }
        return false;
    }
    public final boolean onAnnualTollChanged(CardBindingBase LayoutAnnualToll, int fieldId) {
        // Only BR._all, meaning the whole row binding changed, marks this row dirty. Any other
        // field id is ignored and returns false, so no rebind is triggered.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }

        }
        return false;
    }
    public final boolean onEstelaamKhalaafiChanged(CardBindingBase LayoutEstelaamKhalaafi, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }

        }
        return false;
    }
    public final boolean onTarhTrafficChanged(CardBindingBase LayoutTarhTraffic, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }

        }
        return false;
    }
    public final boolean onAnnualToll2Changed(CardBindingBase LayoutAnnualToll2, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }

        }
        return false;
    }
    public final boolean onAvaarezAzaadraahiChanged(CardBindingBase LayoutAvaarezAzaadraahi, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. Changes that arrive during the
            // rest of this method set fresh bits and lead to another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The fragment is read once into a local, so all five rows get the same listener even if
        // setFragment runs in the meantime.
        final ChooseVehicleBottomSheet fragmentRef = this.fragment;
        // Titles are loaded from string resources only on a full rebind, that is, when bit 128 set
        // by invalidateAll is present.
        if ((dirtyFlags & 128L) != 0L) {
            layoutAnnualToll.setTitle(this.getRoot().getResources().getString(R.string.vehicle_operation_annual_toll));
            layoutAnnualTollSecondary.setTitle(this.getRoot().getResources().getString(R.string.vehicle_operation_annual_toll));

            layoutAvaarezAzaadraahi.setTitle(this.getRoot().getResources().getString(R.string.vehicle_operation_avaarez));
            layoutEstelaamKhalaafi.setTitle(this.getRoot().getResources().getString(R.string.vehicle_operation_estelaam));
            layoutTarhTraffic.setTitle(this.getRoot().getResources().getString(R.string.vehicle_operation_traffic_plan));
        }

        // 160 is 128 plus 32, so listeners are reassigned on a full rebind or after setFragment.
        // For example, flags of 32 skip the titles but run this block, while flags of 2 skip both
        // blocks.
        if ((dirtyFlags & 160L) != 0L) {
            layoutAnnualToll.setListener(fragmentRef);
            layoutAnnualTollSecondary.setListener(fragmentRef);
            layoutAvaarezAzaadraahi.setListener(fragmentRef);
            layoutEstelaamKhalaafi.setListener(fragmentRef);
            layoutTarhTraffic.setListener(fragmentRef);

        }
        // The rows run on every pass whatever the flags say, because their own pending changes are
        // tracked inside each row binding.
        executeBindingsOn(this.layoutEstelaamKhalaafi);
        executeBindingsOn(this.layoutAnnualToll);
        executeBindingsOn(this.layoutAvaarezAzaadraahi);
        executeBindingsOn(this.layoutTarhTraffic);
        executeBindingsOn(this.layoutAnnualTollSecondary);
    }
}
