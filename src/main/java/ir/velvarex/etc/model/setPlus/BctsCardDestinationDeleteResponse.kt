/*
 * Has the same field layout as the create response, including the nullable errorMessages and the
 * BctsCardDestination list.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardDestinationDeleteResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<BctsCardDestination>,
)
