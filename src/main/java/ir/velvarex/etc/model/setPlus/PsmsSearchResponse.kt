/*
 * Carries status and trace fields plus one PsmsSearchData result; only errorMessages may be null.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsSearchResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: PsmsSearchData
)
