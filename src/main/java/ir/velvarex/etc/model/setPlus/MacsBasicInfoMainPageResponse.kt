package ir.velvarex.etc.model.setPlus

/**
 * Response data
 */
data class MacsBasicInfoMainPageResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?,
)
