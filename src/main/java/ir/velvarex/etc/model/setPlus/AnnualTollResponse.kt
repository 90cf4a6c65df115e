/*
 * Wraps AnnualTollData with an action code and message plus reference and trace numbers; only
 * errorMessages may be null.
 */
package ir.velvarex.etc.model.setPlus

data class AnnualTollResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: AnnualTollData
)
