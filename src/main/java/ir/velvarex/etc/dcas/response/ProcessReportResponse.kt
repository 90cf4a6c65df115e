/*
 * Uses the same status fields, but the data payload is untyped and nullable, so readers must check
 * and cast.
 */
package ir.velvarex.etc.dcas.response

data class ProcessReportResponse(
    var actionCode: String,
    var actionMessage: String,
    var errorMessages: List<String>?,
    var referenceNumber: String,
    var traceNumber: String,
    var data: Any?
)
