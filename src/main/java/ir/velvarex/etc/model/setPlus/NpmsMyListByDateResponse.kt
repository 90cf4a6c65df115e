/*
 * Same fields as NpmsIssueListResponse and the same payload type; only errorMessages may be null.
 */
package ir.velvarex.etc.model.setPlus

data class NpmsMyListByDateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: NpmsIssueListData
)
