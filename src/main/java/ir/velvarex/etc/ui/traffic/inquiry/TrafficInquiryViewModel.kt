package ir.velvarex.etc.ui.traffic.inquiry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.velvarex.etc.data.selected_Traffic_Plan_Inquiry_Item
import ir.velvarex.etc.model.PriceDateList
import ir.velvarex.etc.model.TrafficPlanInquiryResponse
import ir.velvarex.etc.model.VehicleCard

/** The old traffic plan tab: the picked vehicle, the inquiry's answer and the days picked to pay. */
class TrafficInquiryViewModel : ViewModel() {
    val selectedCardData = MutableLiveData<VehicleCard?>()
    val inquiryResponse = MutableLiveData<TrafficPlanInquiryResponse>()
    val trafficItems = MutableLiveData<List<PriceDateList>>()

    fun selectVehicleCard(card: VehicleCard?) {
        selectedCardData.value = card
    }

    /** Publishes the picked days again, so the total to pay is shown anew. */
    fun resetQuery() {
        trafficItems.value = ArrayList(selected_Traffic_Plan_Inquiry_Item)
    }
}
