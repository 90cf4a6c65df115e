/*
 * Process-wide static holder for the chosen vehicle filter and two vehicle lists. The getters
 * return the live lists themselves, so callers change shared state directly, with no
 * synchronization.
 */
package com.google.sgom2;

import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;

import java.util.ArrayList;
import java.util.List;

public final class VehicleFilterStore {
    /**
     * Stays null until setSelectedFilter is called.
     */
    public static VehicleListViewModel selectedFilter;
    /**
     * Both lists start empty, and additions made through either getter are seen by every other
     * caller.
     */
    public static List<VehicleListByFilterData> filteredVehicles = new ArrayList<>();
    public static List<VehicleListByFilterData> allVehicles = new ArrayList<>();

    public static final VehicleListViewModel getSelectedFilter() {
        return selectedFilter;
    }

    public static final void setSelectedFilter(VehicleListViewModel vehicleListViewModel) {
        selectedFilter = vehicleListViewModel;
    }

    public static final List<VehicleListByFilterData> getFilteredVehicles() {
        return filteredVehicles;
    }

    public static final List<VehicleListByFilterData> getAllVehicles() {
        return allVehicles;
    }
}
