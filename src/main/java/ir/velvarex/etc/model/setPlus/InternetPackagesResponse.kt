/*
 * Internet package reply; unlike the inquiry replies, its data is declared non-null while
 * errorMessages stays nullable.
 */
package ir.velvarex.etc.model.setPlus

data class InternetPackagesResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: InternetPackagesData
)
