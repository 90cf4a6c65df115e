package ir.velvarex.etc.model.setPlus

/**
 * Response wrapper for the provinces list.
 */
data class MacsProvincesResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<MacsProvinceData>
)
