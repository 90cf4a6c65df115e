/*
 * Holds one campaign's point figures and display details; AccountCampaignPointResponse carries a
 * list of these in its data field.
 */
package ir.velvarex.etc.model.setPlus

data class AccountCampaignPointData(
    val campaignId: Int,
    val point: Long,
    val remainingPoint: Long,
    val campaignName: String,
    val imageUrl: String,
    val informationUrl: String,
    val shortDescription: String,
    val description: String,
    val startDate: String,
    val endDate: String,
    val isActive: Boolean,
    val leastPoint: Long
)
