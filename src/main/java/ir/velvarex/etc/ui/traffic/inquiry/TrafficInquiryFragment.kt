/*
 * Shows a traffic inquiry and payment screen for a vehicle chosen from a horizontal plate picker.
 * Vehicle cards come from the shared vehicleViewModel and fill the picker. Choosing a card, either
 * the first one loaded or whichever plate scrolls into view, goes through vm.selectVehicleCard;
 * the selectedCardData observer then resets the screen. A single button runs a query or a payment
 * through TrafficInquiryController, depending on its mode. Inquiry results are added to the global
 * selected_Traffic_Plan_Inquiry_Item list, which this fragment clears, fills and totals, and which
 * the adapter's items share through vm.
 */
package ir.velvarex.etc.ui.traffic.inquiry

import android.annotation.SuppressLint
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.ErrorReporter
import com.google.sgom2.AppLogger
import com.google.sgom2.PlateViewHolder
import com.google.sgom2.PlatesPicker
import com.google.sgom2.TrafficInquiryController
import ir.velvarex.etc.ui.traffic.inquiry.TrafficInquiryViewModel
import com.google.sgom2.TrafficListAdapter
import com.yarolegovich.discretescrollview.DiscreteScrollView
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseFragment
import ir.velvarex.etc.base.LinearLayoutManagerWrapper
import ir.velvarex.etc.data.PlateLetter
import ir.velvarex.etc.data.VehicleClass
import ir.velvarex.etc.data.selected_Traffic_Plan_Inquiry_Item
import ir.velvarex.etc.data.vehicleViewModel
import ir.velvarex.etc.model.PriceDateList
import ir.velvarex.etc.model.VehicleCard
import kotlinx.android.synthetic.main.traffic_inquiry_fragment.*
import org.koin.android.viewmodel.ext.android.viewModel

class TrafficInquiryFragment : BaseFragment(),
    DiscreteScrollView.OnItemChangedListener<PlateViewHolder.PlateItemView> {

    private val vm: TrafficInquiryViewModel by viewModel()

    private lateinit var platesPicker: PlatesPicker

    private var selectedVehicleCard: VehicleCard? = null
    /**
     * Created first in customizeUI, because the selected-card observer calls setBusy on it.
     */
    private lateinit var trafficInquiryController: TrafficInquiryController

    override fun inflate(): Int = R.layout.traffic_inquiry_fragment

    /**
     * The order matters: the controller and platesPicker must exist before the observers that use
     * them run, or the lateinit access throws and is only reported by their catch blocks.
     */
    override fun customizeUI() {
        trafficInquiryController = TrafficInquiryController(activity!!, vm)
        setupOkButton()
        initPlatesScroller()
        observeVehicles()
        observeSelectedCard()
        observeTrafficItems()
        observeInquiryResponse()
    }

    override fun visibleUI() {}

    private fun observeVehicles() {
        // If the shared vehicleViewModel is null, nothing is observed or loaded and the picker
        // stays empty. The observer is attached before loadVehicles so the loaded list is not
        // missed.
        vehicleViewModel?.vehicleCards?.observe(this, Observer {
            try {
                platesPicker.setItems(it)
                // A non-empty list selects its first card; an empty or null list selects null,
                // which still resets the screen through the selected-card observer.
                if (!it.isNullOrEmpty()) {
                    vm.selectVehicleCard(it[0])
                } else {
                    vm.selectVehicleCard(null)
                }
            } catch (e: Exception) {
                ErrorReporter.report(
                    "",
                    AppUtils.getString(R.string.TrafficInquiryFragment_readVehicles_Exception)
                    , e
                )
            }
        })
        vehicleViewModel?.loadVehicles()
    }

    @SuppressLint("SetTextI18n")
    private fun observeTrafficItems() {
        // The emitted value is not read; the total always comes from the global selected list.
        vm.trafficItems.observe(this, Observer {
            try {
                if (selected_Traffic_Plan_Inquiry_Item.isNullOrEmpty()) {
                    bOk.text = AppUtils.getString(R.string.traffic_page_bPayment_string) + " " + 0 + " " + "تومان"
                } else {
                    // Prices are summed as Long and the sum is integer-divided by 10 before
                    // formatting. For example, prices 12345 and 5000 give 17345, which is shown as
                    // 1734, and the remainder is dropped.
                    var total = 0L
                    for (selectedItem in selected_Traffic_Plan_Inquiry_Item) {
                        total += selectedItem.price
                    }
                    bOk.text = AppUtils.getString(R.string.traffic_page_bPayment_string) + " " + AppResources.formatNumber(total / 10) + " " + "تومان"
                }
            } catch (e: Exception) {
                ErrorReporter.report(
                    "",
                    AppUtils.getString(R.string.TrafficInquiryFragment_listenerChangeSelectedTrafficPlanInquiryItem_Exception)
                    , e
                )
            }

        })
    }

    private fun observeSelectedCard() {
        // Each new selection returns the screen to its starting state: inquiry button text, an
        // empty selected list and item list, no message, and the controller not busy.
        vm.selectedCardData.observe(this, Observer {
            try {
                bOk.text = AppUtils.getString(R.string.traffic_page_bInQuery_string)
                selected_Traffic_Plan_Inquiry_Item.clear()
                updateRecyclerView(null)
                tvInQueryAmount.text = ""
                trafficInquiryController.setBusy(false)

                // A null card leaves the previous selectedVehicleCard in place, so a later query
                // or payment may still use it.
                if (it != null) {
                    this.selectedVehicleCard = it
                }
            } catch (e: Exception) {
                ErrorReporter.report(
                    "",
                    AppUtils.getString(R.string.TrafficInquiryFragment_listenerChangeSelectedVehicleCard_Exception)
                    , e
                )
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun observeInquiryResponse() {
        vm.inquiryResponse.observe(this, Observer {
            try {
                AppLogger.debug("it = \n $it")
                // With no items, the server's actionMessage is shown; the OK button later repeats
                // it as a toast when nothing can be paid.
                if (it.items.isNullOrEmpty()) {
                    tvInQueryAmount.text = it.actionMessage
                } else {
                    tvInQueryAmount.text = ""
                    // Items are added to, not replacing, the global list; observeSelectedCard and
                    // the query branch of the button clear it.
                    selected_Traffic_Plan_Inquiry_Item.addAll(it.items)
                    vm.resetQuery()
                }

                // Runs in both cases, so a response with no items clears the list.
                updateRecyclerView(it.items)
            } catch (e: Exception) {
                ErrorReporter.report(
                    "",
                    AppUtils.getString(R.string.TrafficInquiryFragment_updateUI_Exception)
                    , e
                )
            }
        })
    }

    @SuppressLint("WrongConstant")
    private fun updateRecyclerView(items: List<PriceDateList>?) {
        // A null or empty item list leaves the adapter null, and assigning null removes any rows
        // shown.
        var adapter: TrafficListAdapter? = null
        try {
            if (!items.isNullOrEmpty()) {
                adapter = TrafficListAdapter(activity!!, items, vm)
            }
        } catch (e: Exception) {
        }
        try {
            rvTraffic.adapter = adapter
            // A new layout manager and layout animation are set on every call, so each update
            // replays the bottom-up entry animation.
            rvTraffic.layoutManager = LinearLayoutManagerWrapper(activity!!, LinearLayoutManager.VERTICAL, false)
            val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_from_bottom)
            rvTraffic.layoutAnimation = controller
        } catch (e: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.TrafficInquiryFragment_updateTrafficPlanInquiryRecyclerView_Exception)
                , e
            )
        }
    }

    private fun initPlatesScroller() {
        try {
            // This fragment is passed as the item-changed listener, so scrolling the picker calls
            // onCurrentItemChanged.
            platesPicker = PlatesPicker(
                activity!!,
                rvPlates,
                this
            )
        } catch (e: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.TrafficInquiryFragment_initialPlatesRecyclerView_Exception)
                , e
            )
        }
    }

    private fun setupOkButton() {
        bOk.setOnClickListener {
            AppResources.onButtonClick(activity!!, bOk)

            // Read before branching: this is the message from the last empty inquiry, or "" when
            // there is none.
            val traffic_inquiry_response = tvInQueryAmount.text.toString()
            if (trafficInquiryController.isPayMode()) {
                if (!selected_Traffic_Plan_Inquiry_Item.isNullOrEmpty()) {
                    payTraffic()
                } else {
                    // In pay mode with nothing selected, the toast shows either a fixed "nothing
                    // selected" text or the last inquiry message.
                    if (traffic_inquiry_response.isEmpty() || traffic_inquiry_response == "") {
                        AppLogger.showToast(AppUtils.getString(R.string.traffic_page_Selected_Traffic_Plan_Inquiry_Item_null))
                    } else {
                        AppLogger.showToast(traffic_inquiry_response)
                    }

                }
            } else {
                // A new query starts from an empty selection, so results from an earlier query are
                // not added to it.
                selected_Traffic_Plan_Inquiry_Item.clear()
                queryTraffic()
            }
        }
    }


    private fun queryTraffic() {
        try {
            // The explicit null check is needed because a null card makes the safe-call comparison
            // null != -1, which is true. A plateType of -1 skips the query without any message.
            if (selectedVehicleCard != null && selectedVehicleCard?.plateType != -1) {
                trafficInquiryController.query(selectedVehicleCard!!)
            }
        } catch (e: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.TrafficInquiryFragment_trafficInquiry_Exception)
                , e
            )
        }

    }

    private fun payTraffic() {
        try {
            // The same guard as queryTraffic: no payment is sent for a missing card or a plateType
            // of -1.
            if (selectedVehicleCard != null && selectedVehicleCard?.plateType != -1) {
                trafficInquiryController.pay(selectedVehicleCard!!)
            }
        } catch (e: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.TrafficInquiryFragment_payTraffic_Exception)
                , e
            )
        }

    }

    // Rebuilds the vehicle card from the text views of the plate item that became current.
    override fun onCurrentItemChanged(viewHolder: PlateViewHolder.PlateItemView?, adapterPosition: Int) {
        if (viewHolder == null) return
        try {
            // The numeric views (id, class code, letter number, plate type) are parsed with toLong
            // or toInt; any non-numeric text throws NumberFormatException, which is reported
            // below, and the selection is left unchanged.
            val id: Long = viewHolder.idView.text.toString().toLong()
            val vehicleClassName: String = viewHolder.classNameView.text.toString()
            val vehicleClassCode: Int = viewHolder.classCodeView.text.toString().toInt()
            val vc = VehicleClass(vehicleClassName, vehicleClassCode)
            val ownerName: String = viewHolder.ownerNameView.text.toString()
            val ownerFamily: String = viewHolder.ownerFamilyView.text.toString()
            val plateDigits: String = viewHolder.plateDigitsView.text.toString()
            val plateLetterName: String = viewHolder.letterView.text.toString()
            val plateLetterNumber: Int = viewHolder.letterNumberView.text.toString().toInt()
            val letter = PlateLetter(plateLetterName, plateLetterNumber)
            val plateCityName: String = viewHolder.cityNameView.text.toString()
            val plateCityCode: String = viewHolder.cityCodeView.text.toString()
            val plateType: Int = viewHolder.plateTypeView.text.toString().toInt()
            val vehicleType: String = viewHolder.vehicleTypeView.text.toString()
            // The last constructor argument is passed as null; every other field is copied from
            // the item's views.
            selectedVehicleCard = VehicleCard(
                id,
                vc,
                ownerName,
                ownerFamily,
                plateDigits,
                letter,
                plateCityName,
                plateCityCode,
                plateType,
                vehicleType,
                null
            )

            // Publishing the card through vm triggers observeSelectedCard, which resets the
            // button, the list and the message for the new plate.
            vm.selectVehicleCard(selectedVehicleCard)
        } catch (e: Exception) {
            ErrorReporter.report(
                "",
                AppUtils.getString(R.string.TrafficInquiryFragment_onCurrentItemChanged_Exception)
                , e
            )
        }

    }

}
