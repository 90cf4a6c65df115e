/*
 * Val-only data class holding status fields, optional error messages and the BctsCardDestination
 * entries in data.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardDestinationGetListResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<BctsCardDestination>,
)
