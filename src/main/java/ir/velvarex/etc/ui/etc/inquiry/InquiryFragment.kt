/*
 * Runs a toll inquiry and payment screen in which a plate picker lists vehicle cards and one
 * button either starts an inquiry for the chosen card or pays the amount it returned. Vehicle
 * cards from vehicleViewModel fill platesPicker and select the first card, and scrolling the
 * picker rebuilds a VehicleCard from the centered holder's text and passes it to vm.selectCard.
 * Observers on vm reset the button and amount field when the selection changes, then show the
 * amount and switch the button label when an amount arrives. customizeUI calls requireView, so it
 * needs the fragment's view to exist, and it creates the controller before any observer or click
 * can use it. Every step catches its exceptions and sends them to ErrorReporter instead of
 * crashing.
 */
package ir.velvarex.etc.ui.etc.inquiry

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.ErrorReporter
import com.google.sgom2.PlatesAdapter
import com.google.sgom2.PlatesPicker
import com.google.sgom2.TollInquiryController
import com.google.sgom2.TollInquiryViewModel
import com.yarolegovich.discretescrollview.DiscreteScrollView
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseFragment
import ir.velvarex.etc.data.PlateLetter
import ir.velvarex.etc.data.VehicleClass
import ir.velvarex.etc.data.vehicleViewModel
import ir.velvarex.etc.model.VehicleCard
import org.koin.android.viewmodel.ext.android.viewModel

class InquiryFragment(private val activity: Activity) : BaseFragment(),
    DiscreteScrollView.OnItemChangedListener<PlatesAdapter.PlateItemView> {
    /**
     * Assigned in customizeUI, and read by the selection observer, the OK button handler,
     * startTollInquiry and payToll.
     */
    private lateinit var tollInquiryController: TollInquiryController
    /**
     * If initPlatesPicker throws, this stays unassigned, and the vehicle observer's write to it
     * then throws inside its own try and is reported.
     */
    private lateinit var platesPicker: PlatesPicker
    private val vm by viewModel<TollInquiryViewModel>()
    override fun inflate(): Int = R.layout.toll_inquiry_fragment

    override fun customizeUI() {

        // Comes first because the selection observer sets isEnabled on it and the button handler
        // calls canPay.
        tollInquiryController = TollInquiryController(activity)

        setupOkButton()
        // Runs before observeVehicles because the vehicle observer writes platesPicker.vehicles.
        initPlatesPicker()
        observeVehicles()
        observeSelectedCard()
        observeAmount()

    }

    /**
     * Read directly by startTollInquiry and payToll, and null until the first non-null card
     * arrives.
     */
    private var selectedCard: VehicleCard? = null
    fun getHostActivity(): Activity {
        return activity
    }

    override fun visibleUI() {

    }

    private fun observeSelectedCard() {
        vm.selectedCardLiveData.observe(this, Observer<VehicleCard?> { vehicleCard: VehicleCard? ->
            try {
                requireView().findViewById<MaterialButton>(R.id.bOk).text =
                        AppUtils.getString(R.string.etc_page_bInQuery_string)
                requireView().findViewById<TextView>(R.id.tvInQueryAmount).text = ""
                requireView().findViewById<TextView>(R.id.tvInQueryAmount).visibility = View.GONE
                // The reset runs on every emission, including a null one, so an amount fetched for
                // the previous plate is never left beside a new selection.
                tollInquiryController.isEnabled = false

                // A null card leaves the previous selectedCard in place.
                if (vehicleCard != null) {
                    selectedCard = vehicleCard
                }
            } catch (e: Exception) {
                ErrorReporter.report("",
                        AppUtils.getString(R.string.TollInquiryActivity_listenerChangeSelectedVehicleCard_Exception),
                        e)
            }
        })
    }

    private fun observeAmount() {
        vm.amountLiveData.observe(this) { amount ->
            try {
                // An empty string means there is no amount, so the field is hidden and the button
                // goes back to the inquiry label; any other string is shown as it is, with the
                // payment label.
                if (amount == "") {
                    requireView().findViewById<MaterialButton>(R.id.bOk).text =
                            AppUtils.getString(R.string.etc_page_bInQuery_string)
                    requireView().findViewById<TextView>(R.id.tvInQueryAmount).text = ""
                    requireView().findViewById<TextView>(R.id.tvInQueryAmount).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tvInQueryAmount).text = amount
                    requireView().findViewById<TextView>(R.id.tvInQueryAmount).visibility =
                            View.VISIBLE
                    requireView().findViewById<MaterialButton>(R.id.bOk).text =
                            AppUtils.getString(R.string.etc_page_bPayment_string)
                }
            } catch (e: Exception) {
                ErrorReporter.report("",
                        AppUtils.getString(R.string.TollInquiryActivity_updateUI_Exception),
                        e)
            }
        }
    }

    private fun observeVehicles() {
        vehicleViewModel?.vehicleCards?.observe(this, Observer<List<VehicleCard>?> { data: List<VehicleCard>? ->
            try {
                platesPicker.vehicles = data

                // An empty or null list passes null to vm.selectCard.
                if (!data.isNullOrEmpty()) {
                    vm.selectCard(data[0])
                } else {
                    vm.selectCard(null)
                }
            } catch (e: Exception) {
                ErrorReporter.report("",
                        AppUtils.getString(R.string.TollInquiryActivity_readVehicles_Exception),
                        e)
            }
        })
        // The load is requested after the observer is registered, so its result reaches the
        // observer above.
        vehicleViewModel?.loadVehicles()
    }

    private fun initPlatesPicker() {
        try {
            platesPicker = PlatesPicker(
                activity,
                requireView().findViewById(R.id.rvPlates), this)
        } catch (e: Exception) {
            ErrorReporter.report("",
                    AppUtils.getString(R.string.TollInquiryActivity_initialPlatesRecyclerView_Exception),
                    e)
        }
    }

    /**
     * The scroll view calls this when the centered plate changes; bindPlateCard takes
     * adapterPosition but does not use it.
     */
    override fun onCurrentItemChanged(viewHolder: PlatesAdapter.PlateItemView?, adapterPosition: Int) {
        bindPlateCard(viewHolder, adapterPosition)
    }

    /**
     * Select plate card from view holder in view
     */
    fun bindPlateCard(holder: PlatesAdapter.PlateItemView?, adapterPosition: Int) {
        if (holder == null) {
            return
        }

        try {
            // The id, class code, letter code and plate type are parsed from view text, so blank
            // or non-numeric text throws NumberFormatException, which is reported, and the
            // selection stays as it was.
            val vc: VehicleCard = VehicleCard(
                holder.idView.text.toString().toLong(),
                VehicleClass(holder.classNameView.text.toString(),
                        holder.classCodeView.text.toString().toInt()),
                holder.firstNameView.text.toString(), holder.lastNameView.text.toString(),
                holder.serialView.text.toString(),
                PlateLetter(holder.letterNameView.text.toString(),
                        holder.letterCodeView.text.toString().toInt()),
                holder.regionView.text.toString(), holder.ownerView.text.toString(),
                holder.plateTypeView.text.toString().toInt(), holder.notesView.text.toString(), null)

            selectedCard = vc
            vm.selectCard(vc)
        } catch (e: Exception) {
            ErrorReporter.report("",
                    AppUtils.getString(R.string.TollInquiryActivity_onCurrentItemChanged_Exception),
                    e)
        }
    }

    private fun setupOkButton() {
        requireView().findViewById<MaterialButton>(R.id.bOk).setOnClickListener {
            AppResources.onButtonClick(getHostActivity(), requireView().findViewById<MaterialButton>(R.id.bOk))

            // If canPay returns true, a tap pays the toll; otherwise it starts an inquiry.
            if (tollInquiryController.canPay()) {
                payToll()
            } else {
                startTollInquiry()
            }
        }
    }

    private fun startTollInquiry() {
        try {
            // An inquiry starts only when a card is selected and its plateType is not -1;
            // otherwise the tap does nothing.
            if (selectedCard != null && selectedCard?.plateType != -1) {
                tollInquiryController.startInquiry(selectedCard!!, vm)
            }
        } catch (e: Exception) {
            ErrorReporter.report("",
                    AppUtils.getString(R.string.TollInquiryActivity_tollInquiry_Exception),
                    e)
        }
    }

    private fun payToll() {
        try {
            val amountText = requireView().findViewById<TextView>(R.id.tvInQueryAmount).text.toString()
            // Empty text means no amount has been shown yet, so nothing is paid.
            if (amountText == "")
                return
            // The amount is the first space-separated token of the displayed text, converted by
            // AppResources.toEnglishDigits and multiplied by 10. For example, "1500 ..." gives 15000.
            // Text that doesn't parse as a number throws, and the error is reported with no
            // payment.
            val amount = AppResources.toEnglishDigits(amountText.split(" ")[0]).toLong() * 10

            // The amount must also be positive, so text such as "0 ..." gives no payment.
            if (selectedCard != null && selectedCard!!.plateType != -1 && amount > 0) {
                tollInquiryController.pay(amount, selectedCard!!, vm)
            }
        } catch (e: Exception) {
            ErrorReporter.report("",
                    AppUtils.getString(R.string.TollInquiryActivity_payToll_Exception),
                    e)
        }
    }
}
