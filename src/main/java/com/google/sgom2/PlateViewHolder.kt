package com.google.sgom2

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.velvarex.etc.model.VehicleCard

/**
 * A vehicle card in the old screens' plate scroller: it shows the vehicle's title and plate, and
 * keeps each field of the card as text, which the screens read back under their own names.
 */
open class PlateCardHolder(view: View) : RecyclerView.ViewHolder(view) {
    protected val idText = TextView(view.context)
    protected val classNameText = TextView(view.context)
    protected val classIdText = TextView(view.context)
    protected val titleText = TextView(view.context)
    protected val vinText = TextView(view.context)
    protected val plate2Text = TextView(view.context)
    protected val letterNameText = TextView(view.context)
    protected val letterIdText = TextView(view.context)
    protected val plate3Text = TextView(view.context)
    protected val plateIrText = TextView(view.context)
    protected val plateTypeText = TextView(view.context)
    protected val userVehicleIdText = TextView(view.context)

    fun bind(card: VehicleCard) {
        idText.text = card.id.toString()
        classNameText.text = card.vehicleClass.vehicleClassName
        classIdText.text = card.vehicleClass.vehicleClassId.toString()
        titleText.text = card.vehicleTitle
        vinText.text = card.vehicleVIN ?: ""
        plate2Text.text = card.plate2Num
        letterNameText.text = card.plateLetter.licencePlateName
        letterIdText.text = card.plateLetter.licencePlateId
        plate3Text.text = card.plate3Num
        plateIrText.text = card.plateIR
        plateTypeText.text = card.plateType.toString()
        userVehicleIdText.text = card.userVehicleId
        (itemView as TextView).text = card.vehicleTitle + "\n" + card.plate2Num + " " +
                card.plateLetter.licencePlateName + " " + card.plate3Num + " ایران " + card.plateIR
    }

    companion object {
        fun cardView(parent: ViewGroup): TextView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setPadding(24, 24, 24, 24)
        }
    }
}

class PlateViewHolder {
    /** A plate card as the traffic inquiry and the ETC payment tabs read it. */
    class PlateItemView(view: View) : PlateCardHolder(view) {
        val idView get() = idText
        val classNameView get() = classNameText
        val classCodeView get() = classIdText
        val ownerNameView get() = titleText
        val ownerFamilyView get() = vinText
        val plateDigitsView get() = plate2Text
        val letterView get() = letterNameText
        val letterNumberView get() = letterIdText
        val cityNameView get() = plate3Text
        val cityCodeView get() = plateIrText
        val plateTypeView get() = plateTypeText
        val vehicleTypeView get() = userVehicleIdText

        val amountView get() = idText
        val classIdView get() = classIdText
        val firstNameView get() = titleText
        val lastNameView get() = vinText
        val brandView get() = plate2Text
        val letterIdView get() = letterIdText
        val cityView get() = plate3Text
        val typeView get() = plateIrText
        val serialView get() = plateTypeText
    }
}
