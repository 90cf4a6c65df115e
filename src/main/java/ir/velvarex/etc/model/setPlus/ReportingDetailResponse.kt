/*
 * Wraps one non-null ReportingDetailData with action, reference and trace strings; only
 * errorMessages may be null.
 */
package ir.velvarex.etc.model.setPlus

data class ReportingDetailResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: ReportingDetailData
)
