/*
 * Shows a list of saved bank cards in a RecyclerView, with a card-entry form as the first row, and
 * reports user actions through LiveData fields instead of callbacks. updateData replaces the list
 * and rebinds everything. Each row is built by one of two inner holder classes, which read the
 * shared dataSet and write to the adapter's LiveData. Deleting a card takes two taps: the first
 * records the row in lastAnimatedItem and runs a width animation, and the second tap on the same
 * row publishes deleteRequest. All card holders share lastAnimatedItem and one
 * CompositeDisposable, so an action in one row can reset or cancel animation state started in
 * another.
 */
package com.google.sgom2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.AnticipateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.mikhaellopez.rxanimation.RxAnimation
import io.reactivex.disposables.CompositeDisposable

import ir.velvarex.etc.R
import ir.velvarex.etc.customview.SetButtonV2
import ir.velvarex.etc.customview.SetInputViewV2
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.data.DataBankKt.getBankType
import ir.velvarex.etc.model.setPlus.BctsCardOrigin
import ir.velvarex.etc.utlility.gone
import ir.velvarex.etc.utlility.invisible
import ir.velvarex.etc.utlility.visible
import ir.velvarex.etc.utlility.SetAnimationUtils
import ir.velvarex.etc.utlility.Utils

class SourceCardsAdapter(val activity: Activity) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * ADD_CARD and ITEM are the two view-type codes returned by getItemViewType and checked in
     * onCreateViewHolder.
     */
    companion object {
        private const val ITEM = 1
        private const val ADD_CARD = 0
    }

    /**
     * Holds the RxAnimation subscriptions of every card holder, so clear() in any row cancels
     * animations still running in the others.
     */
    private val disposables = CompositeDisposable()
    /**
     * Index of the row whose delete button is armed. -100 matches no adapter position, so it means
     * that no row is armed.
     */
    private var lastAnimatedItem = -100
    /**
     * The add-card form posts true here while any of its three inputs has focus, and false
     * otherwise.
     */
    val focusState = MutableLiveData<Boolean>()
    val itemClick = MutableLiveData<BctsCardOrigin>()
    /**
     * Set only by the second delete tap on an armed row. The adapter never removes the item
     * itself, so the list changes only through a later updateData.
     */
    val deleteRequest = MutableLiveData<BctsCardOrigin>()
    val editRequest = MutableLiveData<BctsCardOrigin>()

    private val dataSet = ArrayList<BctsCardOrigin>()


    /**
     * Copies the incoming list into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter. The full notify redraws every row, including the add-card row.
     */
    fun updateData(dataSet: List<BctsCardOrigin>) {
        this.dataSet.clear()
        this.dataSet.addAll(dataSet)
        notifyDataSetChanged()
    }

    /**
     * Position 0 always gets the add-card layout, whatever item is stored there. Every other
     * position gets a card row, so a list of 4 items shows the form plus 3 cards.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) ADD_CARD else ITEM

    /**
     * ActivityHelper.setupActivity runs before every inflation, not only once.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        ActivityHelper.setupActivity(activity)
        return if (viewType == ADD_CARD) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.add_card_item, parent, false)
            AddCardViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.source_card_item, parent, false)
            SourceCardViewHolder(view)
        }
    }

    /**
     * Sends the bind to the matching holder type. Any exception is logged and not rethrown, so one
     * bad row leaves the list on screen.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is AddCardViewHolder) {
                holder.bind(position)
            } else if (holder is SourceCardViewHolder) {
                holder.bind(position)
            }
        } catch (e: Exception) {
            AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_getItemStatus), e)
        }
    }

    /**
     * Counts only dataSet, so the add-card row takes up index 0 of the data rather than an extra
     * slot.
     */
    override fun getItemCount(): Int = dataSet.size

    /**
     * Card row. It has three visual states: normal (edit and delete shown), options open
     * (moreOptionsLayout shown), and delete armed (edit gone, delete widened).
     */
    inner class SourceCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val cardRoot: View = itemView.findViewById(R.id.vSourceCard)

        init {
            // The card view is only looked up and cast; it is not kept.
            val cvSourceCard = itemView.findViewById<View>(R.id.cvSourceCard) as CardView
        }

        private val cardLayout: ConstraintLayout = itemView.findViewById(R.id.clSourceCard)
        val moreOptionsLayout: LinearLayout = itemView.findViewById(R.id.llMoreOptions)
        val moreOptionsIcon: ImageView = itemView.findViewById(R.id.ivMoreOptions)
        private val bankLogo: ImageView = itemView.findViewById(R.id.ivBank)
        private val defaultBadge: ImageView = itemView.findViewById(R.id.ivStart)
        private val cardNumberText: SetTextView = itemView.findViewById(R.id.tvCardNumber)
        private val ownerNameText: SetTextView = itemView.findViewById(R.id.tvCardOwnerName)
        private val expiryText: SetTextView = itemView.findViewById(R.id.tvCardExp)
        val editButton: SetButtonV2 = itemView.findViewById(R.id.btnCardEdit)
        val deleteButton: SetButtonV2 = itemView.findViewById(R.id.btnCardDelete)
        val jsonText: SetTextView = itemView.findViewById(R.id.tvItemJson)

        /**
         * Runs on every rebind. The listeners capture this bind's item and position, and each set
         * replaces the one from the previous bind.
         */
        fun bind(position: Int) {
            try {
                val item = dataSet[position]
                jsonText.text = item.toJson()
                updateUi(item)

                cardLayout.setOnClickListener {
                    handleItemClick(item)
                }

                moreOptionsIcon.setOnClickListener {
                    handleMoreOptionsClick(item)
                }

                editButton.setOnClickListener {
                    handleEditClick(item)
                }

                deleteButton.setOnClickListener {
                    handleDeleteClick(item, position)
                }

                // Tapping the row's outer view closes any open options panel and disarms a pending
                // delete. When resetCardState has already called revealDeleteButton, the second
                // call returns at once because the edit button is visible by then.
                cardRoot.setOnClickListener {
                    resetCardState()
                    revealDeleteButton()
                }

            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_bindSourceCard), e)
            }
        }

        /**
         * The first tap on a row arms it. The second tap on the same row publishes deleteRequest.
         * For example, with nothing armed, tapping row 3 sets lastAnimatedItem to 3 and animates,
         * and tapping row 3 again sets deleteRequest.
         */
        private fun handleDeleteClick(item: BctsCardOrigin, position: Int) {
            try {
                AppLogger.debug("SourceCardsAdapter cardDeleteClickedListener: position = $position, lastAnimatedItem = $lastAnimatedItem")

                // Matches only after an earlier tap on this same position and no disarm since,
                // because revealDeleteButton writes -100.
                if (position == lastAnimatedItem) {
                    deleteRequest.value = item
                    return
                }

                lastAnimatedItem = position
                // Cancels RxAnimation work still running in any row, so the slide below does not
                // fight an earlier fade.
                disposables.clear()
                deleteButton.updateText()
                disposables.add(RxAnimation
                        .together(AnimationBuilder.slideIn(editButton, 250L))
                        .subscribe())

                // The target width is the two buttons' widths added together, measured before edit
                // is hidden. For example, a 120 px delete button and a 100 px edit button give 220
                // px, so the delete button fills the space the edit button leaves.
                val widthAnimator =
                        SetAnimationUtils.getViewWidthAnimator(deleteButton, deleteButton.width + editButton.width, 1000L, AnticipateInterpolator(), 1)
                widthAnimator.addListener(object : AnimatorListenerAdapter() {
                        // Edit is made gone when the widening starts, not when it ends, so the two
                        // buttons never overflow the row together.
                        override fun onAnimationStart(animation: Animator) = gone(editButton) })
                widthAnimator.start()

            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_initDeleteItemClick), e)
            }
        }

        /**
         * Returns the row from the armed state to normal. The early return makes it do nothing
         * when edit is already visible, which is why updateUi can call it on every bind.
         */
        private fun revealDeleteButton() {
            try {
                if (editButton.visibility == View.VISIBLE) return

                // Disarms every row, so the next delete tap anywhere only arms again and does not
                // delete.
                lastAnimatedItem = -100
                disposables.clear()
                val widthAnimator =
                        SetAnimationUtils.getViewWidthAnimator(deleteButton, editButton.width, 600L, AnticipateInterpolator(), 0)
                widthAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) = deleteButton.setButtonText() })
                widthAnimator.start()

                // Edit is made visible at once, but the fade-in starts after 300 ms, so it appears
                // while the delete button is still shrinking.
                visible(editButton)
                disposables.add(RxAnimation
                        .together(AnimationBuilder.fadeIn(editButton, 1000L, startDelay = 300L))
                        .subscribe())
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_revealDeleteButton), e)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun updateUi(item: BctsCardOrigin) {
            try {
                AppLogger.debug("SourceCardsAdapter updateUI item = $item")
                cardNumberText.typeface = Utils.getKreditBackFont(activity)
                expiryText.typeface = Utils.getEnglishFont(activity)

                revealDeleteButton()
                visible(moreOptionsIcon)
                visible(editButton)
                visible(deleteButton)

                gone(moreOptionsLayout)


                cardNumberText.text = item.pan.formatCardNumber()
                val expiry = item.expireDate.parseExpiry()
                expiryText.text = "Exp: ${expiry.first}/${expiry.second}"
                // Titles longer than 20 characters are cut. A 25-character title becomes its first
                // 20 characters plus "...", which is 23 characters, and a title of exactly 20
                // characters stays as it is.
                val title = if (item.title.length > 20) "${item.title.substring(0, 20)}..." else item.title
                ownerNameText.text = title

                if (item.isDefault) {
                    visible(defaultBadge)
                } else {
                    invisible(defaultBadge)
                }

                // getBankType is given the card number. Its result picks the background, and a
                // null result passes a null id to getDrawableById through the safe call.
                val bankType = getBankType(item.pan)
                cardLayout.background = AppUtils.getDrawableById(activity, bankType?.backCardBackground)
                // Text colours are changed only when a bank type is found. Otherwise the views
                // keep whatever colours they already had.
                if (bankType == null) {
                    invisible(bankLogo)
                } else {
                    visible(bankLogo)
                    bankLogo.setImageResource(bankType.backLogo)
                    val textColor = AppUtils.getColor(activity, bankType.backCardTextColor)
                    cardNumberText.setTextColor(textColor)
                    expiryText.setTextColor(textColor)
                    ownerNameText.setTextColor(textColor)
                }

            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_updateUi), e)
            }
        }

        /**
         * Wraps the LiveData write in a try block, so an observer that throws is logged rather
         * than crashing the click.
         */
        private fun handleItemClick(item: BctsCardOrigin) {
            try {
                AppLogger.debug("SourceCardsAdapter itemClickedListener item = $item")
                itemClick.value = item
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_initItemClick), e)
            }
        }

        /**
         * Opens the options panel. resetCardState plays slide_left and restores the icon, which
         * reverses this.
         */
        private fun handleMoreOptionsClick(item: BctsCardOrigin) {
            try {
                AppLogger.debug("SourceCardsAdapter moreOptionsClickedListener item = $item")
                gone(moreOptionsIcon)
                visible(moreOptionsLayout)
                // One Animation instance is started on both buttons, so they slide together with
                // shared timing.
                val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_right)
                editButton.startAnimation(animation)
                deleteButton.startAnimation(animation)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_initMoreOptionsClick), e)
            }
        }

        /**
         * A visible edit button publishes editRequest. A gone edit button passes the tap to the
         * delete handler, which deletes when this row is already armed. When edit is INVISIBLE,
         * neither branch runs and the tap does nothing.
         */
        private fun handleEditClick(item: BctsCardOrigin) {
            try {
                AppLogger.debug("SourceCardsAdapter cardEditClickedListener item = $item")
                AppLogger.debug("SourceCardsAdapter cardEditClickedListener btnCardEdit.visibility == View.VISIBLE = ${editButton.visibility == View.VISIBLE}")
                AppLogger.debug("SourceCardsAdapter cardEditClickedListener btnCardEdit.visibility == View.GONE = ${editButton.visibility == View.GONE}")

                when {
                    editButton.visibility == View.VISIBLE -> {
                        editRequest.value = item
                    }
                    editButton.visibility == View.GONE -> deleteButton.callOnClick()
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_initEditItemClick), e)
            }
        }


        /**
         * reset card
         */
        private fun resetCardState() {
            try {
                // Runs in two cases. With edit visible and the options panel open, it animates the
                // panel shut and hides it only when the animation ends. With edit not visible, the
                // row is armed, so it disarms it instead.
                if (editButton.visibility == View.VISIBLE) {
                    if (moreOptionsLayout.visibility == View.VISIBLE) {
                        val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_left)
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}

                            // The panel is hidden only after slide_left finishes, so the buttons
                            // stay visible while they slide out.
                            override fun onAnimationEnd(animation: Animation?) {
                                AppLogger.debug("onAnimationEnd...")
                                visible(moreOptionsIcon)
                                gone(moreOptionsLayout)
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                        editButton.startAnimation(animation)
                        deleteButton.startAnimation(animation)
                    }
                } else {
                    revealDeleteButton()
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_reset), e)
            }
        }
    }

    /**
     * The form row for typing a new card. It reports focus through focusState and moves focus
     * between the number, month and year fields as each one fills.
     */
    inner class AddCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val addCardButton: CardView = itemView.findViewById(R.id.cvCardToCardAddCard)
        private val cardNumberInput: SetInputViewV2 = itemView.findViewById(R.id.etCardNumber)
        private val expiryYearInput: SetInputViewV2 = itemView.findViewById(R.id.etCardYear)
        private val expiryMonthInput: SetInputViewV2 = itemView.findViewById(R.id.etCardMonth)
        /**
         * Text watchers pile up rather than replace each other, so this flag makes sure each input
         * gets only one, however many times the holder is rebound.
         */
        private var watchersAdded = false

        fun bind(position: Int) {
            try {
                // Reads dataSet[position] even though the item is only logged. With an empty
                // dataSet this throws, the catch at the end logs it, and none of the setup below
                // runs.
                val item = dataSet[position]
                addCardButton.setOnClickListener {
                    logItemClick(item)
                }

                cardNumberInput.setEditTextGravity(Gravity.LEFT)
                expiryYearInput.setEditTextGravity(Gravity.CENTER_VERTICAL or Gravity.CENTER)
                expiryMonthInput.setEditTextGravity(Gravity.CENTER_VERTICAL or Gravity.CENTER)

                // Focus listeners are set again on each bind, and each set replaces the last, so
                // they need no guard.
                cardNumberInput.getEditText().setOnFocusChangeListener { _, _ ->
                    checkFocus()
                }
                expiryYearInput.getEditText().setOnFocusChangeListener { _, _ ->
                    checkFocus()
                }
                expiryMonthInput.getEditText().setOnFocusChangeListener { _, _ ->
                    checkFocus()
                }

                // The code before this line runs on every bind. Everything after it runs once per
                // holder.
                if (watchersAdded) return
                watchersAdded = true
                cardNumberInput.getEditText().addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s == null) return
                        try {
                            // The watcher removes itself before calling setText, because that call
                            // would otherwise fire afterTextChanged again and recurse. It is added
                            // back on both the normal and the error path, so it is never lost.
                            cardNumberInput.getEditText().removeTextChangedListener(this)
                            val finalCardNumber = s.toString().removeSpaces().formatCardNumber()
                            cardNumberInput.getEditText().setText(finalCardNumber)
                            // After reformatting, the cursor goes to the end of the text, so
                            // typing continues after the last digit.
                            cardNumberInput.getEditText().setSelection(cardNumberInput.getEditText().text.length)
                            // Once there are 16 digits with spaces removed, focus moves to the
                            // month field, but only while the month is empty, so an earlier entry
                            // is not skipped over.
                            if (s.toString().removeSpaces().length == 16) {
                                if (expiryMonthInput.getEditText().text.toString() == "") {
                                    expiryMonthInput.getEditText().requestFocus()
                                }
                            }
                            cardNumberInput.getEditText().addTextChangedListener(this)
                        } catch (e: Exception) {
                            AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_initCardNumInpChange), e)
                            cardNumberInput.getEditText().addTextChangedListener(this)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                expiryMonthInput.getEditText().addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s == null) return
                        try {
                            // At two characters, focus jumps to the year only if the year is
                            // empty. The year watcher below does the reverse, so the two fields
                            // can be filled in either order.
                            if (s.toString().length == 2) {
                                if (expiryYearInput.getEditText().text.toString() == "") {
                                    expiryYearInput.getEditText().requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_afterTextChanged_month), e)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })

                expiryYearInput.getEditText().addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s == null) return
                        try {
                            if (s.toString().length == 2) {
                                if (expiryMonthInput.getEditText().text.toString() == "") {
                                    expiryMonthInput.getEditText().requestFocus()
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_afterTextChanged_year), e)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_bindAddCard), e)
            }
        }

        private fun logItemClick(item: BctsCardOrigin) {
            try {
                AppLogger.debug("SourceCardsAdapter AddCardViewHolder itemClickedListener item = $item")
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_initAddCardClick), e)
            }
        }

        /**
         * Called for both focus gain and focus loss in any of the three fields. It reads all three
         * current states, so focusState shows the form as a whole rather than the field whose
         * event fired.
         */
        private fun checkFocus() {
            try {
                val etCardNumberIsFocused = cardNumberInput.getEditText().isFocused
                val etCardYearIsFocused = expiryYearInput.getEditText().isFocused
                val etCardMonthIsFocused = expiryMonthInput.getEditText().isFocused
                AppLogger.debug(
                        "SourceCardsAdapter AddCardViewHolder checkFocus: \n" +
                                "etCardNumberIsFocused = $etCardNumberIsFocused \n" +
                                "etCardYearIsFocused = $etCardYearIsFocused \n" +
                                "etCardMonthIsFocused = $etCardMonthIsFocused")

                focusState.value = (etCardNumberIsFocused or etCardYearIsFocused or etCardMonthIsFocused)
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_SourceCards_FragSourceCard_onEtFocusChnaged), e)
            }
        }
    }
}
