/*
 * Response envelope pairing action status, error messages and reference numbers with the toll
 * summary.
 */
package ir.velvarex.etc.model.setPlus

data class MyTehranTollsSummaryResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MyTehranTollsSummary
)
