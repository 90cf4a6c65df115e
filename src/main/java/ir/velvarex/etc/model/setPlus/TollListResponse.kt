/*
 * Response envelope carrying status, trace identifiers, optional error messages and a list of toll
 * records.
 */
package ir.velvarex.etc.model.setPlus

data class TollListResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<TollDetail>
)
