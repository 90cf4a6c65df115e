/*
 * Same envelope as AnnualTollResponse, but it carries BatsIBANsData; only errorMessages is
 * nullable here.
 */
package ir.velvarex.etc.model.setPlus

data class BatsIBANsResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: BatsIBANsData
)
