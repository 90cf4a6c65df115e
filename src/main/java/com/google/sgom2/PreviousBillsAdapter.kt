/*
 * Shows a list of saved bills as cards and turns taps into LiveData events and listener callbacks.
 * replaceData fills the private list, and onBindViewHolder wires each card's click handlers and
 * sets its icon, type text, shortened name and code from the bill type. Tapping the more-options
 * icon slides the main card away to reveal edit and delete buttons. A first delete tap widens the
 * delete button, and a second tap on the same row publishes the bill to deleteBill. All rows share
 * one CompositeDisposable and one expandedPosition, so starting an animation in any row cancels Rx
 * animations still running in the others.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.mikhaellopez.rxanimation.RxAnimation
import io.reactivex.disposables.CompositeDisposable
import ir.velvarex.etc.customview.SetButtonV2
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.model.setPlus.UserBillGetAllData
import ir.velvarex.etc.utlility.SetAnimationUtils

/**
 * screenWidth is the distance the main card is moved left in editAnimation, so that it leaves the
 * visible area.
 */
class PreviousBillsAdapter(private val activity: Activity, private val screenWidth: Float) :
    RecyclerView.Adapter<PreviousBillsAdapter.BillViewHolder>() {

    /**
     * Every one of these three LiveData fields is set from a click handler, which runs on the main
     * thread, as setValue requires.
     */
    val selectedBill = MutableLiveData<UserBillGetAllData>()
    val editBill = MutableLiveData<UserBillGetAllData>()
    val deleteBill = MutableLiveData<UserBillGetAllData>()
    private val compositeDisposable = CompositeDisposable()

    var clickListener: OnBillActionListener? = null
    /**
     * Holds the row whose delete button has already been widened; -100 matches no adapter
     * position, so the next delete tap on any row counts as a first tap.
     */
    private var expandedPosition = -100

    interface OnBillActionListener {
        /**
         * billType receives a bill_type string resource id, or 0 for an unknown type. Each pair
         * links a view of the tapped card to a name string from resources.
         */
        fun onBillAction(billType: Int, bill: UserBillGetAllData, vararg animationObjects: Pair<View, String>)
    }

    private val dataSet: ArrayList<UserBillGetAllData> = arrayListOf()

    init {
        val billTitles = arrayOf(R.string.bill_type_5, R.string.bill_type_3, R.string.bill_type_2, R.string.bill_type_1, R.string.bill_type_4)
        val billIcons = arrayOf(R.drawable.ic_tollway, R.drawable.ic_water, R.drawable.ic_gas, R.drawable.ic_wifi, R.drawable.ic_tax)
    }

    /**
     * The entries are copied into the adapter's own list, so a later change to the caller's list
     * does not touch it until replaceData is called again; every row is then rebound.
     */
    fun replaceData(dataSet: List<UserBillGetAllData>) {
        this.dataSet.clear()
        this.dataSet.addAll(dataSet)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillViewHolder {

        ActivityHelper.setupActivity(activity)
        // Passing parent with false takes layout params from the list without attaching the view;
        // RecyclerView attaches it itself.
        val holder = BillViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_bill_item, parent, false))
        return holder

    }

    override fun onBindViewHolder(holder: BillViewHolder, position: Int) {
        // Any exception while binding, such as a bad position or a null title, is logged and the
        // row keeps whatever was set before the failure.
        try {
            val bill = dataSet[position]

            holder.mainCard.setOnClickListener {

                selectedBill.value = bill

                val pair1 = Pair<View, String>(holder.rootLayout, activity.getString(R.string.trans_item_bg_container))
                val pair2 = Pair<View, String>(holder.headerLayout, activity.getString(R.string.imageTrans))
                val pair3 = Pair<View, String>(holder.billIcon, activity.getString(R.string.trans_item_bill_icon))
                val pair4 = Pair<View, String>(holder.billIdText, activity.getString(R.string.bank_text_sub_title))


                // Maps the type to its title resource; for example type 3 gives
                // R.string.bill_type_3, and any type outside 1 to 5 gives 0.
                val billTitle:Int = when (bill.type) {
                    1 -> {
                        R.string.bill_type_1
                    }
                    2 -> {
                        R.string.bill_type_2
                    }
                    3 -> {
                        R.string.bill_type_3
                    }
                    4 -> {
                        R.string.bill_type_4
                    }
                    5 -> {
                        R.string.bill_type_5
                    }
                    else -> 0
                }



                clickListener?.onBillAction(billTitle, bill , pair1, pair2, pair3, pair4)
            }
            holder.moreOptionsIcon.setOnClickListener {
                // position is captured at bind time, so the animations and expandedPosition use
                // the index the row had when it was last bound.
                editAnimation(holder, position)
            }
            holder.deleteButton.setOnClickListener {
                deleteAnimation(holder, position, bill)
            }

            holder.editButton.setOnClickListener { editBill.value = bill }
            holder.cancelEditIcon.setOnClickListener {
                reverseEditAnimation(holder, position)
            }
            // A type outside 1 to 5 sets neither icon nor text, so a recycled view keeps the
            // previous bill's icon and type.
            when (bill.type) {

                1 -> {
                    holder.billIcon.setImageResource(R.drawable.ic_wifi)
                    holder.billTypeText.setText(R.string.bill_type_1)
                }
                2 -> {
                    holder.billIcon.setImageResource(R.drawable.ic_gas)
                    holder.billTypeText.setText(R.string.bill_type_2)
                }
                3 -> {
                    holder.billIcon.setImageResource(R.drawable.ic_water)
                    holder.billTypeText.setText(R.string.bill_type_3)
                }
                4 -> {
                    holder.billIcon.setImageResource(R.drawable.ic_tax)
                    holder.billTypeText.setText(R.string.bill_type_4)
                }
                5 -> {
                    holder.billIcon.setImageResource(R.drawable.ic_tollway)
                    holder.billTypeText.setText(R.string.bill_type_5)
                }
            }

            // Titles longer than 8 characters are cut; "Electricity" (11 characters) becomes
            // "Electric...", while an 8-character title is shown unchanged.
            holder.billNameText.text = if (bill.title.length > 8) bill.title.substring(0, 8) + "..." else bill.title
            holder.billIdText.text = bill.code


        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.unSupportedList), e)
        }
    }

    private fun deleteAnimation(holder: BillViewHolder, position: Int, bill: UserBillGetAllData) {
        Log.d("PreviousBillsAdapter", "deleteAnimation: ")
        // A second delete tap on the already widened row confirms the delete. For example, tapping
        // row 2 stores 2 and widens the button, and tapping row 2 again publishes the bill.
        if (position == expandedPosition) {
            deleteBill.value = bill
        } else {
            expandedPosition = position
            //cancelling running animations
            compositeDisposable.clear()

            // The delete button's text is changed before it grows; ButtonResetAnimatorListener
            // puts it back when the row is collapsed.
            holder.deleteButton.updateText()
            val cardSildeObserver = AnimationBuilder.fadeOut(holder.editButton, 250, null, null, false)

            //fireing animations
            val slideMerge = RxAnimation.together(cardSildeObserver).subscribe()

            //keeping the subscription for later cancellation
            compositeDisposable.add(slideMerge)
            // The delete button grows to the sum of both button widths while the edit button fades
            // out, so it fills the space of both.
            val buttonExtensoinAnimaton = SetAnimationUtils.getViewWidthAnimator(holder.deleteButton, holder.deleteButton.width + holder.editButton.width, 1000, AnticipateInterpolator(), 1)
            buttonExtensoinAnimaton.start()
        }
    }

    /**
     * expandedPosition is not changed here, so the first delete tap after opening the edit panel
     * still only widens the button.
     */
    private fun editAnimation(holder: BillViewHolder, position: Int) {
        Log.d("PreviousBillsAdapter", "editAnimation: ")
        //cancelling running animations
        compositeDisposable.clear()

        //moving card
        val translationAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(holder.mainCard.x, -screenWidth, 1000, AnticipateOvershootInterpolator(), holder.mainCard)
        // Moves the main card from its current x to minus the screen width, while the edit card
        // slides in.
        translationAnimator.start()

        //animating edit card
        val cardSildeObserver = AnimationBuilder.slideIn(holder.editCard, 300, null, 500, false)


        //fireing animations
        val slideMerge = RxAnimation.together(cardSildeObserver).subscribe()

        //keeping the subscription for later cancellation
        compositeDisposable.add(slideMerge)
    }

    private fun reverseEditAnimation(holder: BillViewHolder, position: Int) {
        // Resetting to -100 means the next delete tap on any row widens the button again instead
        // of deleting.
        expandedPosition = -100
        Log.d("PreviousBillsAdapter", "reverseEditAnimation: ")
        //cancelling running animations
        compositeDisposable.clear()

        // Shrinks the delete button back to the edit button's width. In this method it is the only
        // animation that has the text-reset listener.
        val buttonExtensoinAnimaton = SetAnimationUtils.getViewWidthAnimator(holder.deleteButton, holder.editButton.width, 600, AnticipateInterpolator(), 0)

        //reseting text to old value
        buttonExtensoinAnimaton.addListener(ButtonResetAnimatorListener(holder))

        buttonExtensoinAnimaton.start()
        // Brings the main card back to x = 0; the edit button slides back in and the edit card
        // fades out.
        val translationAnimator = SetAnimationUtils.getHorizontalPropertyAnimator(holder.mainCard.x, 0f, 800, AccelerateInterpolator(), holder.mainCard)
        translationAnimator.start()
        val cardSildeObserver = AnimationBuilder.slideIn(holder.editButton, 1000, null, 300, false)
        val cardFadeObserver = AnimationBuilder.fadeOut(holder.editCard, 1500, null, null, false)

        //fireing animations
        val slideMerge = RxAnimation.together(cardSildeObserver, cardFadeObserver).subscribe()

        //keeping the subscription for later cancellation
        compositeDisposable.add(slideMerge)
    }

    /**
     * Row count follows the list last given to replaceData; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return dataSet.size
    }


    /**
     * Looks up each child view once per inflated item, so binding only reads these fields.
     */
    class BillViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        val cancelEditIcon: View = view.findViewById(R.id.ivBillCancelEditing)
        val editCard: ViewGroup = view.findViewById(R.id.cardBillsEdit)
        val mainCard: ViewGroup = view.findViewById(R.id.cardBillMain)
        val editButton: SetButtonV2 = view.findViewById(R.id.billSetButtonV2Edit)
        val deleteButton: SetButtonV2 = view.findViewById(R.id.billSetButtonV2Delete)
        val moreOptionsIcon: View = view.findViewById(R.id.ivMoreOptions)
        val billTypeText: TextView = view.findViewById(R.id.tvBillType)

        init {
            val mainCardView: CardView = view.findViewById(R.id.cardBillMain)
        }

        val rootLayout: RelativeLayout = view.findViewById(R.id.rlrootBill)
        val headerLayout: RelativeLayout = view.findViewById(R.id.rlHeader)
        val billIcon: ImageView = view.findViewById(R.id.ivBillIcon)
        val billIdText: SetTextView = view.findViewById(R.id.tvBillId)
        val billNameText: TextView = view.findViewById(R.id.tvBillName)

    }

    /**
     * Restores the delete button's text once its shrink animation finishes. Android's Animator
     * also calls onAnimationEnd after a cancel, so the text is reset even when the animation is
     * cut short.
     */
    class ButtonResetAnimatorListener(private val holder: BillViewHolder) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            holder.deleteButton.setButtonText()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }

    }

    companion object

}
