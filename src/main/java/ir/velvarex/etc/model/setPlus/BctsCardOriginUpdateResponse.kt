/*
 * Update result shaped like the other responses; data is a non-null list while errorMessages may
 * be null.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardOriginUpdateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<BctsCardOrigin>
)
