/*
 * Charity list reply: status code and message, nullable error list, reference and trace numbers,
 * and the entries.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsCharityGetAllResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<PsmsCharityGetAllData>
)
