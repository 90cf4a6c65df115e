/*
 * Bottom sheet that lets the user pick a vehicle operation and reports the pick to its host.
 * Companion.newInstance stores a vehicle type in the arguments, and onCreate reads it back.
 * onCreateView inflates the data-bound layout and binds this fragment so the layout can call
 * onVehicleOptionSelected, and onViewCreated hides some option cards for type 0. The chosen item
 * goes to the host context when it implements OnVehicleSelectedListener, captured in onAttach.
 * Views are looked up through a per-id cache that onDestroyView empties.
 */
package com.google.sgom2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ir.velvarex.etc.R;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/** A bottom sheet */
public final class ChooseVehicleBottomSheet extends BaseBottomSheetFragment {
    public static final Companion Companion = new Companion();
    /**
     * Defaults to 0, and stays 0 when the fragment has no arguments or no VEHICLE_TYPE_KEY entry,
     * since getInt returns 0 for a missing key.
     */
    public int vehicleType;
    public OnVehicleSelectedListener listener;
    public HashMap viewCache;

    public interface OnVehicleSelectedListener {
        void onVehicleSelected(String vehicle);
    }

    public ChooseVehicleBottomSheet() {
        super(false, 1, null);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        // Only a host that implements the listener is kept; otherwise listener stays null and a
        // selection just dismisses the sheet.
        if (context instanceof OnVehicleSelectedListener) {
            this.listener = (OnVehicleSelectedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        ActivityHelper.setupActivity(getActivity());
        ChooseVehicleBinding binding = (ChooseVehicleBinding) DataBindingUtil.inflate(inflater, R.layout.choose_vehicle, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        // Binding this fragment gives the layout's click expressions a target for
        // onVehicleOptionSelected.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.vehicleType = bundle.getInt("VEHICLE_TYPE_KEY");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Type 0 hides layoutAvaarezAzaadraahi, layoutTarhTraffic and layoutAnnualToll, leaving
        // layoutAnnualTollSecondary and layoutEstelaamKhalaafi untouched. Any other type, for
        // example 1 from newInstance(1), leaves all cards visible.
        if (this.vehicleType == 0) {
            View layoutAvaarezAzaadraahi = _$_findCachedViewById(R.id.layoutAvaarezAzaadraahi);
            Intrinsics.checkNotNullExpressionValue(layoutAvaarezAzaadraahi, "layoutAvaarezAzaadraahi");
            ExtensionsKt.gone(layoutAvaarezAzaadraahi);
            View layoutTarhTraffic = _$_findCachedViewById(R.id.layoutTarhTraffic);
            Intrinsics.checkNotNullExpressionValue(layoutTarhTraffic, "layoutTarhTraffic");
            ExtensionsKt.gone(layoutTarhTraffic);
            View layoutAnnualToll = _$_findCachedViewById(R.id.layoutAnnualToll);
            Intrinsics.checkNotNullExpressionValue(layoutAnnualToll, "layoutAnnualToll");
            ExtensionsKt.gone(layoutAnnualToll);
        }
    }

    public final void onVehicleOptionSelected(View view, String item) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Log.d("ChooseVehicleSBShF", "onVehicleOptionsClicked: " + item);
        // If the listener throws, the exception is logged and dismiss is skipped, so the sheet
        // stays open; a failing dismiss is also only logged.
        try {
            OnVehicleSelectedListener it = this.listener;
            if (it != null) {
                it.onVehicleSelected(item);
            }
            dismiss();
        } catch (Exception e) {
            Log.d("ChooseVehicleSBShF", "Exception Occurred: " + e.getMessage());
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the cached view for the id, or looks it up under the fragment's root and caches the
     * result. When the fragment has no view, it returns null without caching.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps views from a destroyed hierarchy from being returned after
        // the view is created again.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {
        }

        public final ChooseVehicleBottomSheet newInstance(int vehicleType) {
            Bundle args = new Bundle();
            args.putInt("VEHICLE_TYPE_KEY", vehicleType);
            ChooseVehicleBottomSheet fragment = new ChooseVehicleBottomSheet();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
