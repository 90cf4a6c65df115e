/*
 * Shows a list of card destinations in a RecyclerView and publishes the card the user taps through
 * a LiveData. Callers replace the whole list with updateDataSet, which redraws every row. Each
 * holder reads its item by position from the adapter's shared dataSet at bind time, fills in the
 * formatted card number, a shortened title and a bank icon, and attaches a click listener that
 * sets selectedItem. Failures while binding, drawing or handling a click are logged rather than
 * thrown.
 */
package com.google.sgom2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.data.DataBankKt.getBankType
import ir.velvarex.etc.model.setPlus.BctsCardDestination
import ir.velvarex.etc.utlility.invisible
import ir.velvarex.etc.utlility.visible

class CardSelectionAdapter(private val activity: Activity) : RecyclerView.Adapter<CardSelectionAdapter.CardViewHolder>() {
    /**
     * The adapter keeps its own copy of the rows, so later changes to the caller's list show up
     * only after another updateDataSet call.
     */
    private val dataSet = ArrayList<BctsCardDestination>()
    /**
     * Each tap sets this value, so observers are notified again even when the same card is tapped
     * twice.
     */
    val selectedItem = MutableLiveData<BctsCardDestination>()

    fun updateDataSet(newDataSet: List<BctsCardDestination>) {
        dataSet.clear()
        dataSet.addAll(newDataSet)
        // The whole list is replaced with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        ActivityHelper.setupActivity(activity)
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_card_selection_single, parent, false)
        return CardViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardInfoLayout: ConstraintLayout = itemView.findViewById(R.id.clCardInfo)
        private val cardInfoView: View = itemView.findViewById(R.id.vCardInfo)
        private val bankIcon: ImageView = itemView.findViewById(R.id.ivBank)
        private val cardNumberText: SetTextView = itemView.findViewById(R.id.tvCardNumber)
        private val ownerNameText: SetTextView = itemView.findViewById(R.id.tvCardOwnerName)

        fun bind(position: Int) {
            try {
                // A stale position throws here and is caught below, which leaves the holder
                // showing whatever it displayed before.
                val item = dataSet[position]
                updateUI(item)
                // The listener captures the item bound now; rebinding the holder replaces it, so a
                // click always reports the row currently shown.
                cardInfoView.setOnClickListener { onItemClicked(item) }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_update_item), e)
            }
        }

        private fun updateUI(item: BctsCardDestination) {
            try {
                AppLogger.debug("SayadCheckSelectionCardsAdapter SayadCheckSelectionCardViewHolder updateUI item = $item")
                cardNumberText.text = AppUtils2.formatCardNumber(item.pan)
                // Titles longer than 15 characters keep the first 15 plus "...", so a 20-character
                // title becomes 18 characters; titles of 15 or fewer are shown unchanged.
                val title = if (item.title.length > 15) "${item.title.substring(0, 15)}..." else item.title
                ownerNameText.text = title
                val cardBankType = getBankType(item.pan)
                // The icon is set or hidden on every bind, so a recycled row never keeps the
                // previous card's bank icon when getBankType returns null.
                if (cardBankType != null) {
                    bankIcon.visible()
                    bankIcon.setImageResource(cardBankType.backIcon)
                } else {
                    bankIcon.invisible()
                }
            } catch (e: Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_update_ui), e)
            }
        }

        private fun onItemClicked(item: BctsCardDestination) {
            try {
                AppLogger.debug("SayadCheckSelectionCardsAdapter SayadCheckSelectionCardViewHolder itemClickedListener item = $item")
                selectedItem.value = item
            } catch (e: java.lang.Exception) {
                AppLogger.logError("", AppUtils.getString(R.string.error_item_clicked), e)
            }
        }
    }
}
