/*
 * Holds a create result: action code and message, nullable errorMessages, reference and trace
 * numbers, and a BctsCardOrigin list.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardOriginCreateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<BctsCardOrigin>
)
