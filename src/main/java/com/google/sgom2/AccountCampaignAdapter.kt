/*
 * Shows a list of account campaigns in a RecyclerView, each row with an image, title, subtitle,
 * end date and a points-versus-target progress bar. setItems replaces the data, and binding fills
 * each recycled row from its item. Tapping a row's more-info area publishes the item through
 * selectedCampaign and then opens the campaign detail screen with a shared-element transition for
 * six row views.
 */
package com.google.sgom2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import ir.velvarex.etc.customview.SetProgressView
import ir.velvarex.etc.customview.SetTextView
import ir.velvarex.etc.model.setPlus.AccountCampaignPointData
import ir.velvarex.etc.ui.home.campaign.CampaignDetailActivity
import com.bumptech.glide.Glide

class AccountCampaignAdapter(val activity: Activity) :
    RecyclerView.Adapter<AccountCampaignAdapter.CampaignViewHolder>() {

    /**
     * The adapter owns its own copy of the rows, so later changes to the caller's list do not
     * reach it until setItems is called again.
     */
    private val items = ArrayList<AccountCampaignPointData>()
    /**
     * Set to the tapped item just before the detail screen starts, so observers see the selection
     * first.
     */
    val selectedCampaign = MutableLiveData<AccountCampaignPointData>()

    /**
     * An empty list clears every row; notifyDataSetChanged redraws the whole list rather than
     * individual changes.
     */
    fun setItems(dataSet: List<AccountCampaignPointData>) {
        items.clear()
        items.addAll(dataSet)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CampaignViewHolder {

        ActivityHelper.setupActivity(activity)

        val view = LayoutInflater.from(activity).inflate(
            R.layout.item_cellphone_account_campaign,
            parent,
            false
        )
        return CampaignViewHolder(view)

    }

    override fun onBindViewHolder(holder: CampaignViewHolder, position: Int) {
        try {
            val item = items[position]
            // The listener is set again on every bind, so a recycled holder always opens the item
            // of its current position.
            holder.moreInfoLayout.setOnClickListener {
                try {
                    selectedCampaign.value = item
                    // Create the transition animations
                    val pair1 = Pair<View, String>(
                        holder.image,
                        activity.getString(R.string.transition_image_name)
                    )
                    // Each pair ties a row view to a transition name; views on the started screen
                    // with the same names become the animation targets.
                    val pair2 = Pair<View, String>(
                        holder.title,
                        activity.getString(R.string.transition_title_name)
                    )
                    val pair3 = Pair<View, String>(
                        holder.subtitle,
                        activity.getString(R.string.transition_subtitle_name)
                    )
                    val pair4 = Pair<View, String>(
                        holder.progressView,
                        activity.getString(R.string.transition_progress_view_name)
                    )
                    val pair5 = Pair<View, String>(
                        holder.acceptanceCounter,
                        activity.getString(R.string.transition_acceptance_counter_name)
                    )
                    val pair6 = Pair<View, String>(
                        holder.date,
                        activity.getString(R.string.transition_date_name)
                    )

                    val options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(
                            activity, pair1, pair2, pair3, pair4, pair5, pair6
                        )

                    // The item travels to the detail screen as JSON text inside the intent, and
                    // the options bundle carries the shared-element transition.
                    activity.startActivity(
                        CampaignDetailActivity.Companion.createIntent(
                            activity,
                            ActivityHelper.toJson(item)
                        ),
                        options.toBundle()
                    )

                } catch (ex: Exception) {
                    // Errors raised by a tap are logged here, so a failed navigation does not
                    // crash the list.
                    AppLogger.logError(
                        "",
                        AppUtils.getString(R.string.error_in_account_campaign_adapter),
                        ex
                    )
                }
            }

            // Glide loads the image asynchronously, so the text below is set before the picture
            // appears.
            Glide.with(activity).load(item.imageUrl).into(
                holder.image
            )

            holder.title.text = item.campaignName
            holder.subtitle.text = item.shortDescription
            val endDate =
                "تا تاریخ ${AppUtils.isoDateToPersian(item.endDate)}"
            holder.date.text = endDate

            // Shows the current points and the target with a Persian word between them; for
            // example, 30 and 50 read as "30 … 50".
            val point = "${item.point} از ${item.leastPoint}"
            holder.acceptanceCounter.text = point

            // The maximum is set before the progress so the progress is measured against this
            // row's target and not a previous row's.
            holder.progressView.setMaxProgress(item.leastPoint.toInt())
            holder.progressView.setProgress(item.point.toInt())

            // With point 50 and leastPoint 50 the values read back match, giving mint text and the
            // complete colour; with point 30 the row gets orange and the normal colour. Both
            // branches set colours, so a recycled row never keeps old ones.
            if (holder.progressView.getProgress() == holder.progressView.getMaxProgress()) {
                holder.acceptanceCounter.setTextColor(
                    activity.resources.getColor(R.color.mint)
                )
                holder.progressView.setProgressCompleteColor()
            } else {
                holder.acceptanceCounter.setTextColor(
                    activity.resources.getColor(R.color.orange)
                )
                holder.progressView.setProgressColor()
            }

        } catch (ex: Exception) {
            // Any error while binding is logged and skipped, which can leave the row only partly
            // filled.
            AppLogger.logError(
                "",
                AppUtils.getString(R.string.error_in_account_campaign_adapter_more_info),
                ex
            )
        }
    }

    /**
     * Looks up every view once when the holder is created, so binding only assigns values.
     */
    class CampaignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.ivCampaign)
        val title:SetTextView = itemView.findViewById(R.id.tvCampaignTitle)
        val subtitle: SetTextView =
            itemView.findViewById(R.id.tvCampaignSubtitle)
        val acceptanceCounter: TextView =
            itemView.findViewById(R.id.tvCampaignAcceptanceCounter)
        val progressView: SetProgressView =
            itemView.findViewById(R.id.setProgressCampaign)
        val date: SetTextView =
            itemView.findViewById(R.id.tvCampaignDate)
        val moreInfoLayout: ViewGroup =
            itemView.findViewById(R.id.layoutMoreInfo)

    }
}
