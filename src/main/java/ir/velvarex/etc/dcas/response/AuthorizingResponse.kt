/*
 * Pairs the status fields with an AuthorizingData payload; errorMessages may be null.
 */
package ir.velvarex.etc.dcas.response

data class AuthorizingResponse(
    var actionCode: String,
    var actionMessage: String,
    var errorMessages: List<String>?,
    var referenceNumber: String,
    var traceNumber: String,
    var data: AuthorizingData
)
