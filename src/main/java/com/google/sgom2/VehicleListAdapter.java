package com.google.sgom2;

import ir.velvarex.etc.model.setPlus.VehicleListByFilterData;

/**
 * The vehicle list pages' callbacks to their host screen (VehicleServiceActivity): a row tapped
 * (by kind), its edit button, its confirmed delete.
 */
public final class VehicleListAdapter {

    private VehicleListAdapter() {
    }

    public interface OnVehicleItemClickListener {
        void onVehicleItemDeletionClicked(VehicleListByFilterData vehicleItem);

        void onVehicleItemEditionClicked(VehicleListByFilterData vehicleItem);

        void onMotoriItemClicked(VehicleListByFilterData motoriItem);

        void onSavaariItemClicked(VehicleListByFilterData savaariItem);
    }
}
