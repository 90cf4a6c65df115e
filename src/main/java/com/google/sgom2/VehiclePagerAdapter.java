/*
 * getItem makes a fresh VehiclePage per position and passes the list type and screen width through
 * its arguments bundle. Because getItemPosition answers POSITION_NONE, notifyDataSetChanged
 * rebuilds every page. Each rebuilt page reads its list again from VehicleFilterStore when its
 * view is created. Each page forwards its list adapter's row, edit and delete click streams to the
 * host activity.
 */
package com.google.sgom2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;

/**
 * The vehicle screen's pages. With two pages, page 0 lists the motorcycles and page 1 the cars
 * (VehicleFilterStore's two lists); with one page, only the cars (the car-only services). Each
 * page reports taps to its activity, a VehicleListAdapter.OnVehicleItemClickListener.
 */
public final class VehiclePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Passed unchanged to each page's VehiclesAdapter.
     */
    private final float widthOfScreen;
    /**
     * The page count; only the value 2 adds the motorcycle page.
     */
    private final int numberOfFragment;

    public VehiclePagerAdapter(FragmentManager fragmentManager, float widthOfScreen, int numberOfFragment) {
        // Only the page on screen is resumed; the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.widthOfScreen = widthOfScreen;
        this.numberOfFragment = numberOfFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // With 2 pages, position 0 gives 0 (motorcycles) and position 1 gives 1 (cars). With any
        // other count, every position gives 1, so one page shows cars.
        int vehicleType = numberOfFragment == 2 && position == 0 ? 0 : 1;
        return VehiclePage.newInstance(vehicleType, widthOfScreen);
    }

    @Override
    public int getCount() {
        return numberOfFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // The pager treats every page as gone, so notifyDataSetChanged recreates them and their
        // lists are read again.
        return POSITION_NONE;
    }

    /** One list of vehicles: type 0 motorcycles, 1 cars. */
    public static final class VehiclePage extends Fragment {

        /**
         * The values go in the arguments rather than fields, so a page recreated by the framework
         * after a state restore keeps its type and width.
         */
        static VehiclePage newInstance(int vehicleType, float widthOfScreen) {
            Bundle args = new Bundle();
            args.putInt("VEHICLE_TYPE", vehicleType);
            args.putFloat("SCREEN_WIDTH", widthOfScreen);
            VehiclePage page = new VehiclePage();
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.vehicle_fragment, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The shared layout's confirm button is not used on these list pages.
            view.findViewById(R.id.bOk).setVisibility(View.GONE);
            int vehicleType = requireArguments().getInt("VEHICLE_TYPE");
            // The list is read once, here. A later change in VehicleFilterStore shows only when
            // the page is recreated.
            List<VehicleListByFilterData> vehicles = vehicleType == 0
                    ? VehicleFilterStore.getAllVehicles() : VehicleFilterStore.getFilteredVehicles();
            VehiclesAdapter adapter = new VehiclesAdapter(requireActivity(), vehicleType,
                    requireArguments().getFloat("SCREEN_WIDTH"), vehicles);
            // The host activity has to implement the listener; any other host makes this cast
            // throw when the view is created.
            VehicleListAdapter.OnVehicleItemClickListener listener =
                    (VehicleListAdapter.OnVehicleItemClickListener) requireActivity();
            // The observers are tied to the view's lifecycle, so they stop when the page's view is
            // destroyed. The page's type decides which tap callback gets the row.
            adapter.getItemClickLiveData().observe(getViewLifecycleOwner(), item -> {
                if (vehicleType == 0) listener.onMotoriItemClicked(item);
                else listener.onSavaariItemClicked(item);
            });
            adapter.getEditClickLiveData().observe(getViewLifecycleOwner(), listener::onVehicleItemEditionClicked);
            adapter.getDeleteClickLiveData().observe(getViewLifecycleOwner(), listener::onVehicleItemDeletionClicked);
            RecyclerView list = view.findViewById(R.id.rvVehicleList);
            list.setLayoutManager(new LinearLayoutManager(requireContext()));
            list.setAdapter(adapter);
        }
    }
}
