/*
 * Wraps GetLatestData with an action code and message, a nullable error list, and reference and
 * trace numbers.
 */
package ir.velvarex.etc.model.setPlus

data class GetLatestResponse(
        val actionCode: String,
        val actionMessage: String,
        val errorMessages: List<String>?,
        val referenceNumber: String,
        val traceNumber: String,
        val data: GetLatestData
)
