/*
 * Holds the result of a top-up charge; of its fields, only errorMessages may be null, so callers
 * must check it.
 */
package ir.velvarex.etc.model.setPlus

data class InternetPackagesTopUpChargeResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: InternetPackagesEwalletData
)
