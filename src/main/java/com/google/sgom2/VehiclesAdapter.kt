/*
 * Lists vehicles in a RecyclerView, draws each row's plate, and exposes taps on a row, its edit
 * button and its delete button as three LiveData streams. All rows share one layout chosen by
 * vehicleType. Binding fills in the title and class name, then bindPlate parses plateNo into
 * either a car plate with a style picked from plateTypeId or a Motori plate. The more-options view
 * slides the main card off screen and the cancel icon brings it back. Delete takes two taps on the
 * same row, tracked through lastAnimatedPosition. The Rx animation chains share one
 * CompositeDisposable, which each animation clears before it starts.
 */
package com.google.sgom2

import android.animation.Animator
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import ir.velvarex.etc.customview.Diplomat
import ir.velvarex.etc.customview.Dowlati
import ir.velvarex.etc.customview.Jaanbaazaan
import ir.velvarex.etc.customview.Keshavarzi
import ir.velvarex.etc.customview.Motori
import ir.velvarex.etc.customview.Nezaami
import ir.velvarex.etc.customview.Omummi
import ir.velvarex.etc.customview.PelakHost
import ir.velvarex.etc.customview.SetButtonV2
import ir.velvarex.etc.customview.SetPelakView
import ir.velvarex.etc.customview.ShakhsiPelak
import ir.velvarex.etc.customview.Taxi
import ir.velvarex.etc.model.setPlus.VehicleListByFilterData
import ir.velvarex.etc.utlility.SetAnimationUtils
import ir.velvarex.etc.utlility.Utils

class VehiclesAdapter(
    val activity: Activity,
    private val vehicleType: Int,
    private val screenWidth: Float,
    dataList: List<VehicleListByFilterData>
) :
    RecyclerView.Adapter<VehiclesAdapter.VehicleViewHolder>() {
    /**
     * Filled once in init; nothing in this class changes it later, so the rows stay as passed to
     * the constructor.
     */
    private val vehicles: ArrayList<VehicleListByFilterData> = ArrayList()
    /**
     * The three LiveData fields are set from click listeners on the main thread; observers get the
     * row's VehicleListByFilterData.
     */
    val itemClickLiveData = MutableLiveData<VehicleListByFilterData>()
    val editClickLiveData = MutableLiveData<VehicleListByFilterData>()
    val deleteClickLiveData = MutableLiveData<VehicleListByFilterData>()
    /**
     * Holds the subscriptions of the merged fade and slide chains; clear() disposes any chain
     * still running, whichever row started it.
     */
    private val disposables = CompositeDisposable()
    /**
     * -100 matches no adapter position, meaning no row has its delete button widened; it holds the
     * position whose next delete tap posts a delete.
     */
    private var lastAnimatedPosition: Int = -100

    init {
        vehicles.addAll(dataList)
    }

    /**
     * Only onAnimationEnd acts, restoring the delete button's text once its width animation
     * finishes; Android animators also call onAnimationEnd after a cancel, so the text is restored
     * then too.
     */
    private class ButtonTextAnimatorListener(val holder: VehicleViewHolder) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationEnd(animator: Animator) {
            holder.deleteButton.setButtonText()
        }

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}

    }

    companion object {}

    /**
     * Every position reports the same type, so an adapter only ever creates one kind of holder.
     */
    override fun getItemViewType(position: Int): Int {
        return vehicleType
    }

    override fun getItemCount() = vehicles.size

    /**
     * vehicleType 0 inflates vehicle_motori_item; any other value inflates vehicle_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        // Runs for every new holder before its layout is inflated.
        ActivityHelper.setupActivity(activity)

        if (viewType == 0) {
            val view =
                LayoutInflater.from(activity).inflate(R.layout.vehicle_motori_item, parent, false)
            return VehicleViewHolder(view)
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.vehicle_item, parent, false)
        return VehicleViewHolder(view)
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        try {
            // An out-of-range position throws here and is caught and logged at the end.
            val vehicleData = vehicles[position]
            // Titles over 12 characters are cut to 12 plus "...", so "Family Car Blue" is shown as
            // "Family Car B...".
            holder.vehicleNameText.text = if (vehicleData.title.length > 12) "${
                vehicleData.title.substring(
                    0,
                    12
                )
            }..." else vehicleData.title
            holder.vehicleTypeText.text =
                VehicleHelper.getVehicleClassName(vehicleData.vehicleClassTypeId)

            bindPlate(holder, position, vehicleData)

            // All listeners are set again on each bind and capture this bind's vehicleData and
            // position, so a recycled holder reports the row it currently shows.
            holder.mainCard.setOnClickListener {
                Log.d("VehiclesAdapter", "width: ${Utils.convertPixelsToDp((holder.plateView.width / 1f), activity)}")
                itemClickLiveData.value = vehicleData
            }

            holder.moreOptionsView.setOnClickListener {
                playEditAnimation(holder, position)
            }

            holder.cancelEditIcon.setOnClickListener {
                reverseEditAnimation(holder, position)
            }

            holder.editButton.setOnClickListener {
                Log.d("VehiclesAdapter", "Edit clicked: ")
                editClickLiveData.value = vehicleData
            }

            holder.deleteButton.setOnClickListener {
                Log.d("VehiclesAdapter", "Delete Clicked!: ")
                // This does not post a delete directly; playDeleteAnimation decides whether this
                // is the first or the second tap.
                playDeleteAnimation(holder, position, vehicleData)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_bind_view_holder), e)
        }
    }

    private fun bindPlate(
        holder: VehicleViewHolder,
        position: Int,
        vehicleData: VehicleListByFilterData
    ) {
        // Only vehicleType 1 takes the car branch; every other value, including 0 whose holders
        // use the Motori layout, takes the else branch.
        if (vehicleType == 1) { // If Car Type
            // The parsed parts map onto CarPlate as plate2Num on the left, plate3Num on the right,
            // the letter's licencePlateName in between and plateIR as the province text.
            val plate = VehicleHelper.parsePlate(vehicleData.plateNo)
            AppLogger.debug("plate = $plate")
            val vehicleSavaariPelak = CarPlate(
                plateNumberLeft = plate.plate2Num,
                plateCharacterName = plate.plateLetter.licencePlateName,
                plateNumberRight = plate.plate3Num,
                plateProvinceText = plate.plateIR
            )
            // Plate content is set first; the branch below then sets both the plate type, as the
            // enum ordinal, and the matching style, each with PelakHost.ADAPTER.
            holder.plateView.updateVehiclePelak(vehicleSavaariPelak)
            // plateTypeId values without a branch (for example 3 or 9) fall back to the personal
            // plate type and style, so a recycled holder never keeps an earlier row's style.
            when (vehicleData.plateTypeId) {
                1 -> {
                    holder.plateView.apply {
                        setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal, PelakHost.ADAPTER)
                        stylePelak(ShakhsiPelak(PelakHost.ADAPTER))
                    }
                }
                2 -> {
                    holder.plateView.apply {
                        setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.JAANBAAZAN.ordinal, PelakHost.ADAPTER)
                        stylePelak(Jaanbaazaan(PelakHost.ADAPTER))
                    }
                }
                4 -> {
                    holder.plateView.apply {
                        setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.TAXI.ordinal, PelakHost.ADAPTER)
                        stylePelak(Taxi(PelakHost.ADAPTER))
                    }
                }
                5 -> {
                    holder.plateView.apply {
                        setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.OMUMI.ordinal, PelakHost.ADAPTER)
                        stylePelak(Omummi(PelakHost.ADAPTER))
                    }
                }
                6 -> {
                    holder.plateView.apply {
                        setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.DOWLATI.ordinal, PelakHost.ADAPTER)
                        stylePelak(Dowlati(PelakHost.ADAPTER))
                    }
                }
                7 -> {
                    holder.plateView.apply {
                        setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.NEZAAMI.ordinal, PelakHost.ADAPTER)
                        stylePelak(Nezaami(PelakHost.ADAPTER))
                    }
                }
                8 -> {
                    holder.plateView.apply {
                        setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.KESHAAVARZI.ordinal, PelakHost.ADAPTER)
                        stylePelak(Keshavarzi(PelakHost.ADAPTER))
                    }
                }
                10 -> {
                    holder.plateView.apply {
                        setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.DIPLOMAT.ordinal, PelakHost.ADAPTER)
                        stylePelak(Diplomat(PelakHost.ADAPTER))
                    }
                }
                else -> {
                    holder.plateView.apply {
                        setPelakVehicleType(SetPelakView.Companion.VehiclePelakType.SHAKHSHI.ordinal, PelakHost.ADAPTER)
                        stylePelak(ShakhsiPelak(PelakHost.ADAPTER))
                    }
                }
            }
        } else { // If Motori Type
            // splitPlate returns a pair whose first and second parts go to VehiclePlate in that
            // order.
            val plate = VehicleHelper.splitPlate(vehicleData.plateNo)
            val vehicleMotoriPelak = VehiclePlate(
                plate.first,
                plate.second
            )
            holder.plateView.updateMotoriVehiclePelak(vehicleMotoriPelak)
            // The Motori style is applied on every bind, so a recycled holder always ends up with
            // it.
            holder.plateView.stylePelak(Motori(PelakHost.ADAPTER))

        }
    }

    private fun playEditAnimation(
        holder: VehicleViewHolder,
        position: Int
    ) {
        Log.d("VehiclesAdapter", "editAnimation: ")
        // Disposing first stops a fade or slide still running from an earlier animation on any
        // row, so only the new chain stays subscribed.
        disposables.clear()
        // Moves the main card from its current x to the negative screen width, fully past the left
        // edge; with a width of 1080 the card ends at -1080 after 1000 ms.
        val propertyAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = holder.mainCard.x,
            toX = -screenWidth,
            animationDuration = 1000,
            interpolator = AnticipateOvershootInterpolator(),
            textView = holder.mainCard
        )
        propertyAnimator.start()
        // The editCard fade starts 500 ms in, while the main card is still moving, and lasts 300
        // ms.
        val ln = CompletableMerger.mergeAll(
            AnimationBuilder.fadeOut(
                view = holder.editCard,
                duration = 300,
                startDelay = 500
            )
        ).subscribe()
        disposables.add(ln)
    }

    private fun reverseEditAnimation(
        holder: VehicleViewHolder,
        position: Int
    ) {
        // Resetting here means the next delete tap on any row starts the two-step sequence again.
        lastAnimatedPosition = -100
        Log.d("VehiclesAdapter", "reverseEditAnimation: ")
        disposables.clear()
        // Animates deleteButton's width back to editButton's current width over 600 ms; when it
        // ends, ButtonTextAnimatorListener restores the button text.
        val resizeAnim = SetAnimationUtils.getViewWidthAnimator(
            view = holder.deleteButton,
            toWidth = holder.editButton.width,
            duration = 600,
            interpolator = AnticipateInterpolator(),
            direction = 0
        )
        resizeAnim.addListener(ButtonTextAnimatorListener(holder))
        resizeAnim.start()

        // The main card returns to x = 0 over 800 ms, at the same time as the width animation.
        val propertyAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(
            fromX = holder.mainCard.x,
            toX = 0f,
            animationDuration = 800,
            interpolator = AccelerateInterpolator(),
            textView = holder.mainCard
        )
        propertyAnimator.start()
        // The editButton fade and the editCard slide run together as one merged subscription, so a
        // later clear() stops both.
        val ln = CompletableMerger.mergeAll(
            AnimationBuilder.fadeOut(
                view = holder.editButton,
                duration = 1000,
                startDelay = 300
            ),
            AnimationBuilder.slideIn(
                view = holder.editCard,
                duration = 1500
            )
        ).subscribe()
        disposables.add(ln)
    }

    private fun playDeleteAnimation(
        holder: VehicleViewHolder,
        position: Int,
        vehicleData: VehicleListByFilterData
    ) {
        Log.d("VehiclesAdapter", "deleteAnimation: ")
        // A second tap on the row already widened posts the delete and skips the animation.
        if (position == lastAnimatedPosition) {
            deleteClickLiveData.value = vehicleData
            return
        }
        // The position is recorded before animating, so the next tap on this row matches the check
        // above.
        lastAnimatedPosition = position
        disposables.clear()
        // The button text changes before its width starts to grow.
        holder.deleteButton.updateText()
        val ln = CompletableMerger.mergeAll(
            AnimationBuilder.slideIn(
                view = holder.editButton,
                duration = 250
            )
        ).subscribe()
        disposables.add(ln)
        // Both widths are read before the animator starts, so the target is their sum; with 300 px
        // each the delete button grows to 600 px over 1000 ms.
        val editButtonWidth = holder.editButton.width
        val deleteButtonWidth = holder.deleteButton.width
        val animator = SetAnimationUtils.getViewWidthAnimator(
            view = holder.deleteButton,
            toWidth = (deleteButtonWidth + editButtonWidth),
            duration = 1000,
            interpolator = AnticipateInterpolator(),
            direction = 1
        )
        animator.start()
    }

    /**
     * Views are looked up once per holder; both layouts must contain every id, since a missing
     * view makes findViewById return null and the non-null property throws when the holder is
     * created.
     */
    class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moreOptionsView: View = itemView.findViewById(R.id.ivMoreOptions)
        val vehicleNameText: TextView = itemView.findViewById(R.id.tvVehicleName)
        val vehicleTypeText: TextView = itemView.findViewById(R.id.ivVehicleType)
        val plateView: SetPelakView = itemView.findViewById(R.id.pelakViewSavari)
        private val rootLayout: ViewGroup = itemView.findViewById(R.id.rootVehicles)
        val mainCard: ViewGroup = itemView.findViewById(R.id.cardVehiclesMain)
        val editCard: ViewGroup = itemView.findViewById(R.id.cardVehiclesEdit)
        val cancelEditIcon: View = itemView.findViewById(R.id.ivVehiclesCancelEditing)
        val deleteButton: SetButtonV2 = itemView.findViewById(R.id.vehiclesSetButtonV2Delete)
        val editButton: SetButtonV2 = itemView.findViewById(R.id.vehiclesSetButtonV2Edit)

    }
}
