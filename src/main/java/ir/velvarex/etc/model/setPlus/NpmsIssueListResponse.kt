/*
 * Response envelope: action code and message, nullable error list, reference and trace numbers,
 * wrapping NpmsIssueListData.
 */
package ir.velvarex.etc.model.setPlus

data class NpmsIssueListResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: NpmsIssueListData
)
