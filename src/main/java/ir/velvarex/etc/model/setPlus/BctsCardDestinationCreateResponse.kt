/*
 * Groups status text, reference and trace numbers, nullable error messages and a non-null list of
 * BctsCardDestination.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardDestinationCreateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<BctsCardDestination>,
)
