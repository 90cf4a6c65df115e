package com.google.sgom2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.velvarex.etc.data.PlateLetter
import ir.velvarex.etc.data.VehicleClass
import ir.velvarex.etc.database.ObjectBox
import ir.velvarex.etc.database.Vehicle
import ir.velvarex.etc.model.VehicleCard

/**
 * The user's vehicles as the old screens show them: the vehicle cards kept on the phone
 * (VehicleHelper.saveCard stores them), read again on each load.
 */
class VehicleViewModel : ViewModel() {
    val vehicleCards = MutableLiveData<List<VehicleCard>>()

    fun loadVehicles() {
        vehicleCards.value = ObjectBox.boxStore.boxFor(Vehicle::class.java).all.map { v ->
            VehicleCard(v.id, VehicleClass(v.vehicleClassName, v.vehicleClassId), v.vehicleTitle, v.vehicleVIN,
                v.plate2Num, PlateLetter(v.plateLetterName, v.plateLetterId.toString().padStart(2, '0')),
                v.plate3Num, v.plateIR, v.plateType, v.userVehicleId, v.vehicleCardImage)
        }
    }
}
