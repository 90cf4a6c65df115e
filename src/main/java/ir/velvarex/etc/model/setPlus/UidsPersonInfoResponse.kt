package ir.velvarex.etc.model.setPlus

/**
 * پاسخ دریافت اطلاعات هویتی شخص
 */
data class UidsPersonInfoResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: UidsPersonInfoData
)
