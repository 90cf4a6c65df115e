package ir.velvarex.etc.model.setPlus

/**
 * Request data
 */
data class MacsBasicInfoMainPageRequest(
    val mUserId: String,
    val mSessionId: String,
    val adId: String,
    val applicationId: Int,
)
