/*
 * Delete result with the same fields as the create response; errorMessages may be null.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardOriginDeleteResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<BctsCardOrigin>
)
