package ir.velvarex.etc.ui.etc.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.velvarex.etc.model.VehicleCard

/** The vehicle card picked on the old ETC payment tab. */
class PaymentViewModel : ViewModel() {
    private val selectedCard = MutableLiveData<VehicleCard?>()

    fun getSelectedCard(): MutableLiveData<VehicleCard?> = selectedCard

    fun selectVehicle(card: VehicleCard?) {
        selectedCard.value = card
    }
}
