/*
 * A payment screen where the user picks a vehicle from a plate carousel and a start and end
 * freeway, and then pays the tolls for that route. customizeUI wires it all up. Vehicles from
 * vehicleViewModel fill the carousel and the selected card. Each card change runs filterTolls,
 * which observes etcViewModel.highwayTolls and keeps only the tolls for the card's class on the
 * stations that freeWayMatrix lists for the chosen pair. Those tolls go into the global
 * SELECTED_HIGHWAY_TOLL and the list adapter. A separate observer sums selectedHighwayTolls into
 * totalAmount, which the OK button passes to PaymentController.pay along with the card.
 */
package ir.velvarex.etc.ui.etc.payment

import android.annotation.SuppressLint
import android.text.InputType
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.sgom2.AppResources
import com.google.sgom2.AppUtils
import com.google.sgom2.AppLogger
import com.google.sgom2.FreewayPickerDialog
import com.google.shared.PaymentController
import com.google.sgom2.PlateViewHolder
import com.google.sgom2.PlatesPicker
import com.google.sgom2.TollAdapter
import com.yarolegovich.discretescrollview.DiscreteScrollView
import ir.velvarex.etc.R
import ir.velvarex.etc.base.BaseFragment
import ir.velvarex.etc.base.LinearLayoutManagerWrapper
import ir.velvarex.etc.data.HIGHWAY_TOLL
import ir.velvarex.etc.data.PlateLetter
import ir.velvarex.etc.data.SELECTED_HIGHWAY_TOLL
import ir.velvarex.etc.data.VehicleClass
import ir.velvarex.etc.data.etcViewModel
import ir.velvarex.etc.data.freeWayMatrix
import ir.velvarex.etc.data.vehicleViewModel
import ir.velvarex.etc.model.HighwayToll
import ir.velvarex.etc.model.VehicleCard
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Acts as the carousel's item-change listener and the freeway dialog's listener, so both report
 * back into this fragment's fields.
 */
class PaymentFragment : BaseFragment(), DiscreteScrollView.OnItemChangedListener<PlateViewHolder.PlateItemView>, FreewayPickerDialog.Listener {
    private val vm: PaymentViewModel by viewModel()
    private lateinit var paymentController: PaymentController
    private var selectedVehicleCard: VehicleCard? = null
    private lateinit var platesPicker: PlatesPicker
    /**
     * The last sum from observeTotalAmount, unscaled; the button label shows it divided by 10.
     */
    private var totalAmount = 0L
    /**
     * -1 means no freeway chosen yet; filterTolls only uses the matrix once both ids are above 0,
     * since ids are 1-based.
     */
    private var startFreewayId = -1
    private var endFreewayId = -1
    /**
     * 0 means the start field and 1 the end field. It is set before opening the picker so
     * onFreewaySelected knows which field and id to fill.
     */
    private var selectedField = 0

    @SuppressLint("WrongConstant")
    @Suppress("ReplaceGetOrSet", "LocalVariableName")
    private fun filterTolls(vehicleCard: VehicleCard?) {
        try {
            // Drops the previous selection before a new card or route is applied, so a stale total
            // cannot be paid.
            SELECTED_HIGHWAY_TOLL.clear()
            etcViewModel?.reset()

            // Each call registers a new observer. Removing the old ones first stops earlier
            // observers with outdated card captures from also rebuilding the list.
            etcViewModel?.highwayTolls?.removeObservers(this)
            etcViewModel?.highwayTolls?.observe(this, object : Observer<List<HighwayToll>?> {
                override fun onChanged(tolls: List<HighwayToll>?) {
                    var rvETCAdapter: TollAdapter? = null
                    if (tolls != null) {
                        try {
                            //gives list of lists
                            val byHighway = tolls.groupBy { it.highwayId }
                            // Example: tolls on highways 1 and 2, card class 3, with only highway
                            // 1 having class-3 rows; the result holds one list, highway 2 being
                            // dropped.
                            val byHighwayAndVehicle = ArrayList<List<HighwayToll>>()
                            for (key in byHighway.keys) {
                                val listOfHighWay = byHighway.getValue(key)
                                val filteredByVehicleId = listOfHighWay.filter { it.vehicleClassId == vehicleCard?.vehicleClass?.vehicleClassId }
                                if (filteredByVehicleId.isNotEmpty())
                                    byHighwayAndVehicle.add(filteredByVehicleId)
                            }

                            // Until both endpoints are chosen, the adapter stays null and the list
                            // below is emptied.
                            if (startFreewayId > 0 && endFreewayId > 0) {
                                // The matrix is indexed by id minus one. Start 2 and end 5 reads
                                // row 1, column 4, whose second element is the list of toll
                                // station ids on that route.
                                val selectedTollIds = freeWayMatrix.get(startFreewayId - 1).cell.get(endFreewayId - 1).second
                                val highWayTolls = ArrayList<HighwayToll>()
                                // Output follows the order of the route's station ids, not the
                                // highway order. A station matching rows in several highway lists
                                // is added once per row.
                                for (selectedTollId in selectedTollIds) {
                                    for (highWayAndVehicle in byHighwayAndVehicle) {
                                        for (toll in highWayAndVehicle) {
                                            if (toll.tollStationId == selectedTollId.toInt())
                                                highWayTolls.add(toll)
                                        }
                                    }
                                }
                                // Cleared again because this observer can fire many times; without
                                // it, each emission would append to the global list.
                                SELECTED_HIGHWAY_TOLL.clear()
                                SELECTED_HIGHWAY_TOLL.addAll(highWayTolls)
                                rvETCAdapter = TollAdapter(activity!!, highWayTolls)
                            }
                        } catch (exception: Exception) {
                            // On failure the adapter stays null, so the list below is shown empty.
                            AppLogger.logError("", AppUtils.getString(R.string.PaymentFragment_G_mainViewModel_highways_observe_Exception), exception)
                        }
                    }
                    // Runs on every emission, even with null tolls or no route, so a null adapter
                    // empties the visible list.
                    requireView().findViewById<RecyclerView>(R.id.rvETC).adapter = rvETCAdapter
                    requireView().findViewById<RecyclerView>(R.id.rvETC).layoutManager = LinearLayoutManagerWrapper(activity, RecyclerView.VERTICAL, false)
                    val animation = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_from_bottom)
                    requireView().findViewById<RecyclerView>(R.id.rvETC).layoutAnimation = animation
                }
            })

        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.PaymentFragment_initialHighWays_Exception), exception)
        }
    }

    private fun initPayment() {
        // Must run before refreshPayment, which uses this lateinit controller.
        paymentController = PaymentController(activity!!)
        // TYPE_NULL keeps the keyboard away; these fields are filled only from the freeway picker.
        requireView().findViewById<TextInputEditText>(R.id.etStart).inputType = InputType.TYPE_NULL
        requireView().findViewById<TextInputEditText>(R.id.etEnd).inputType = InputType.TYPE_NULL
    }

    private fun refreshPayment() {
        // With no global tolls loaded, the payment controller is shown; otherwise tolls are
        // reloaded, which feeds the highwayTolls observer.
        if (HIGHWAY_TOLL.isNullOrEmpty()) paymentController.show() else etcViewModel?.loadTolls()
    }


    private fun observeSelectedCard() {
        vm.getSelectedCard().observe(this, object : Observer<VehicleCard?> {
            override fun onChanged(vehicleCard: VehicleCard?) {
                try {
                    selectedVehicleCard = vehicleCard
                    // Every new card value refilters the tolls for that card's vehicle class.
                    filterTolls(vehicleCard)
                } catch (exception: Exception) {
                    AppLogger.logError("", AppUtils.getString(R.string.PaymentFragment_listenerChangeSelectedVehicleCard_Exception), exception)
                }
            }
        })
    }


    private fun observeVehicles() {
        vehicleViewModel?.vehicleCards?.observe(this, object : Observer<List<VehicleCard>?> {
            override fun onChanged(vehicles: List<VehicleCard>?) {
                try {
                    platesPicker.setVehicles(vehicles)
                    if (!vehicles.isNullOrEmpty()) {
                        // The first vehicle is selected automatically. An empty or null list
                        // selects null, which clears the toll filter.
                        vm.selectVehicle(vehicles.get(0))
                    } else {
                        vm.selectVehicle(null)
                    }
                } catch (exception: Exception) {
                    AppLogger.logError("", AppUtils.getString(R.string.PaymentFragment_readVehicles_Exception), exception)
                }
            }
        })
        // Called after the observer is registered so the loaded list reaches it.
        vehicleViewModel?.loadVehicles()
    }

    private fun initPlatesPicker() {
        try {
            // If this fails, platesPicker stays uninitialized; the later setVehicles call then
            // throws inside observeVehicles and is logged there.
            platesPicker = PlatesPicker(activity!!, requireView().findViewById(R.id.rvPlates), this)
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.PaymentFragment_initialPlatesRecyclerView_Exception), exception)
        }
    }


    /**
     * first is the freeway id used for the matrix and second is the name shown in the field.
     */
    override fun onFreewaySelected(freewayName: Pair<Int, String>) {
        AppLogger.debug(AppUtils.getString(R.string.freewayName) + freewayName.toString())
        if (selectedField == 0) {
            requireView().findViewById<TextInputEditText>(R.id.etStart).setText(freewayName.second)
            startFreewayId = freewayName.first
            SELECTED_HIGHWAY_TOLL.clear()
            etcViewModel?.reset()
        } else {
            requireView().findViewById<TextInputEditText>(R.id.etEnd).setText(freewayName.second)
            endFreewayId = freewayName.first
            SELECTED_HIGHWAY_TOLL.clear()
            etcViewModel?.reset()
        }
        // Reloading after the id is stored makes the highwayTolls observer recompute the route
        // with the new endpoint.
        etcViewModel?.loadTolls()
    }

    private fun initClickListeners() {
        requireView().findViewById<MaterialButton>(R.id.bOk).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity1 = activity!!
                AppResources.onButtonClick(activity1, requireView().findViewById<MaterialButton>(R.id.bOk))
                // Payment needs a card and a non-empty route selection. It sends whatever
                // totalAmount the sum observer last set.
                if (selectedVehicleCard != null
                        && SELECTED_HIGHWAY_TOLL.isNotEmpty())
                    paymentController.pay(selectedVehicleCard!!, totalAmount)
            }
        })

        requireView().findViewById<TextInputEditText>(R.id.etStart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedField = 0
                FreewayPickerDialog(activity!!, this@PaymentFragment)
            }
        })
        // Gaining focus opens the picker just as a click does, each first setting selectedField.
        requireView().findViewById<TextInputEditText>(R.id.etStart).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    selectedField = 0
                    FreewayPickerDialog(activity!!, this@PaymentFragment)
                }
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.etEnd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedField = 1
                FreewayPickerDialog(activity!!, this@PaymentFragment)
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.etEnd).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (hasFocus) {
                    selectedField = 1
                    FreewayPickerDialog(activity!!, this@PaymentFragment)
                }
            }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun observeTotalAmount() {
        try {
            etcViewModel?.selectedHighwayTolls?.observe(this, object : Observer<List<HighwayToll>?> {
                override fun onChanged(highwayTolls: List<HighwayToll>?) {
                    // A null list sums to 0, so the label then shows 0.
                    var amount = 0L
                    highwayTolls?.forEach {
                        amount += it.amount
                    }
                    totalAmount = amount
                    // Integer division by 10 for display; for example, 125005 shows as 12500 in
                    // the label, which reads "pay amount ... toman".
                    requireView().findViewById<MaterialButton>(R.id.bOk).setText("پرداخت مبلغ " + AppResources.formatNumber(amount / 10) + " تومان")
                }
            })
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.PaymentFragment_listenerChangeSelectedHighwayToll_Exception), exception)
        }
    }


    override fun visibleUI() {
    }

    /**
     * Order matters: the controller must exist before refreshPayment, and the picker must exist
     * before observeVehicles calls setVehicles.
     */
    override fun customizeUI() {
        initPayment()
        refreshPayment()
        initClickListeners()
        initPlatesPicker()
        observeVehicles()
        observeSelectedCard()
        observeTotalAmount()
    }

    override fun inflate(): Int {
        return R.layout.toll_payment_fragment
    }

    /**
     * Rebuilds a VehicleCard from the text in the current item's views, because the listener
     * receives only the view holder.
     */
    override fun onCurrentItemChanged(viewHolder: PlateViewHolder.PlateItemView?, adapterPosition: Int) {
        if (viewHolder == null)
            return
        try {
            // Any non-numeric amount, class id, letter id or serial throws here; the exception is
            // logged and the selection stays unchanged.
            val amount = viewHolder.amountView.text.toString().toLong()
            val vehicleClass = VehicleClass(viewHolder.classNameView.text.toString(), viewHolder.classIdView.text.toString().toInt())
            val firstName = viewHolder.firstNameView.text.toString()
            val lastName = viewHolder.lastNameView.text.toString()
            val brand = viewHolder.brandView.text.toString()
            val letter = PlateLetter(viewHolder.letterView.text.toString(), viewHolder.letterIdView.text.toString().toInt())
            val city = viewHolder.cityView.text.toString()
            val part = viewHolder.typeView.text.toString()
            val serial = viewHolder.serialView.text.toString().toInt()
            val plateType = viewHolder.plateTypeView.text.toString()
            // The card built from the carousel never carries vehicle type bytes.
            val vehicleType: ByteArray? = null
            val vehicleCard = VehicleCard(amount, vehicleClass, firstName, lastName, brand, letter, city, part, serial, plateType, vehicleType)
            selectedVehicleCard = vehicleCard
            // Goes through the view model so observeSelectedCard refilters the tolls for this
            // card.
            vm.selectVehicle(vehicleCard)
        } catch (exception: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.PaymentFragment_onCurrentItemChanged_Exception), exception)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
