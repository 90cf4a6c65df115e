/*
 * Shows account transactions in a RecyclerView, picking one of three row layouts from each item's
 * clarified status. The caller fills the list through updateDataSet, which replaces the whole list
 * and redraws it. Binding sets the amount, a shortened name, an icon looked up from the action
 * status, the date with hour and minute, and a status label. Taps and the binding of the last row
 * are reported through two LiveData fields that the caller observes.
 */
package com.google.sgom2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import ir.velvarex.etc.data.DataKt.getCreditReportType
import ir.velvarex.etc.model.setPlus.AccountTransactionExposes
import ir.velvarex.etc.model.setPlus.CtmsTransactionListRequest
import ir.velvarex.etc.utlility.Utils

class TransactionReportAdapter(
    private val activity: Activity,
    private val requestData: CtmsTransactionListRequest
) : RecyclerView.Adapter<TransactionReportAdapter.TransactionViewHolder>() {
    /**
     * View type codes, returned only by getItemViewType and matched in onCreateViewHolder.
     */
    private val adviceViewType = 0
    private val reverseViewType = 1
    private val defaultViewType = 2
    private val dataSet = arrayListOf<AccountTransactionExposes>()

    class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val priceText: TextView = itemView.findViewById(R.id.tvTransactionPriceAmount)
        val timeText: TextView = itemView.findViewById(R.id.tvTransactionTime)
        val nameText: TextView = itemView.findViewById(R.id.tvTransactionName)
        val iconView: ImageView = itemView.findViewById(R.id.ivTransactionIcon)
        val statusText: TextView = itemView.findViewById(R.id.tvTransactionStatus)
        val rootView: ViewGroup = itemView.findViewById(R.id.reportsRoot)

        init {
            val tvToman: TextView = itemView.findViewById(R.id.tvToman)
            val priceAmountGroup: ViewGroup = itemView.findViewById(R.id.layoutTransactionPriceAmount)
        }
    }

    /**
     * Types 0 and 1 get the advice and reverse layouts; any other type falls through to the plain
     * transaction layout. Each branch returns from inside its also block.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TransactionViewHolder {
        // Runs every time a holder is created, before that holder's layout is inflated.
        ActivityHelper.setupActivity(activity)
        if (viewType == adviceViewType) {
            LayoutInflater.from(activity).inflate(
                R.layout.item_transaction_advice,
                parent,
                false
            ).also {
                return TransactionViewHolder(it)
            }
        } else if (viewType == reverseViewType) {
            LayoutInflater.from(activity).inflate(
                R.layout.item_transaction_reverse,
                parent,
                false
            ).also {
                return TransactionViewHolder(it)
            }
        }
        LayoutInflater.from(activity).inflate(
            R.layout.item_transaction,
            parent,
            false
        ).also {
            return TransactionViewHolder(it)
        }
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * Gets the item of the row the user tapped.
     */
    val selectedTransaction = MutableLiveData<AccountTransactionExposes>()
    /**
     * Carries the offset for the next page together with the unchanged request given to the
     * constructor.
     */
    val pageRequest = MutableLiveData<Pair<Int, CtmsTransactionListRequest>>()
    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        try {
            val transaction = dataSet[position]
            holder.priceText.typeface = Utils.getIranYekanBlack(activity)
            holder.rootView.setOnClickListener {
                selectedTransaction.value = transaction
            }

            // Binding the last item asks for the next page
            if (position == itemCount - 1) {
                // The offset is the current count, so with 20 rows loaded this posts Pair(20,
                // requestData). It fires again whenever the last row is rebound.
                pageRequest.value = Pair(itemCount, requestData)
            }
            holder.priceText.text = AppUtils.formatWithThousandsSeparators(transaction.amount / 10)
            val name = transaction.description ?: ""
            // A 20-character name shows its first 15 characters plus "...", while a 15-character
            // name shows in full. A null description shows as empty.
            holder.nameText.text =
                if (name.length > 15) "${name.substring(0, 15)}..." else name

            // An unknown action status gives a null drawable, which clears the icon so a recycled
            // row does not keep an earlier one.
            val reportEvenType = getCreditReportType(transaction.actionStatus)
            val drawable =
                if (reportEvenType == null) null else AppUtils.getDrawableById(
                    activity,
                    reportEvenType.serviceImage
                )
            holder.iconView.setImageDrawable(drawable)

            // For a date ending "T14:05:33" the parts are 14, 05 and 33, so the row shows the date
            // followed by "14:05". A date with no "T" throws here, and the catch below leaves the
            // rest of the row unset.
            val time = transaction.transactionDate.split("T")[1].split(":")
            val date = AppUtils.isoDateToPersian(transaction.transactionDate)
            holder.timeText.text = "$date ${time[0]}:${time[1]}"
            // PRIMITIVE_ADVICE is not mapped in getItemViewType, so these rows use the default
            // layout. Other default rows get the error status label, and advice and reverse rows
            // keep their layout's own text.
            if (transaction.clarifiedStatus == "PRIMITIVE_ADVICE") {
                holder.statusText.text =
                    (AppUtils.getString(R.string.text_advice_settlement_dialog_title))
            } else if (holder.itemViewType == defaultViewType) {
                holder.statusText.setText(R.string.credit_receipt_activity_show_error_status_label)
            }
        } catch (e: Exception) {
            // Any exception stops binding for this row only and is logged with an empty tag.
            AppLogger.logError("", AppUtils.getString(R.string.error_occurred), e)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact strings "ADVICE" and "REVERSE" pick the special layouts. Every other
        // status, including null, uses the default.
        return when (dataSet[position].clarifiedStatus) {
            "ADVICE" -> adviceViewType
            "REVERSE" -> reverseViewType
            else -> defaultViewType
        }
    }

    /**
     * Clears the list before copying the new items, so the list is replaced rather than extended.
     * Paged results must therefore be passed in already combined with earlier pages.
     */
    fun updateDataSet(childes: List<AccountTransactionExposes>) {
        dataSet.clear()
        dataSet.addAll(childes)
        notifyDataSetChanged()
    }
}
