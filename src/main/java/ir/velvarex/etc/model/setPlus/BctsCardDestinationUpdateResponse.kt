/*
 * Carries actionCode, actionMessage, nullable errorMessages, reference and trace numbers, and
 * BctsCardDestination data.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardDestinationUpdateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<BctsCardDestination>,
)
