package ir.velvarex.etc.model.setPlus

/**
 * Response model for account campaign points
 *
 * @property actionCode Result code
 * @property actionMessage Human readable message
 */
data class AccountCampaignPointResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<AccountCampaignPointData>
)
