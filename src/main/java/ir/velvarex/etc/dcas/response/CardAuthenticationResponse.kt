/*
 * Uses the same status fields as AuthorizingResponse, but its payload is CardAuthenticationData's
 * byte result.
 */
package ir.velvarex.etc.dcas.response

data class CardAuthenticationResponse(
    var actionCode: String,
    var actionMessage: String,
    var errorMessages: List<String>?,
    var referenceNumber: String,
    var traceNumber: String,
    var data: CardAuthenticationData
)
