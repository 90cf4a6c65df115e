/*
 * List result holding BctsCardOrigin entries in data, plus action fields, nullable errorMessages
 * and reference and trace numbers.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardOriginGetListResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<BctsCardOrigin>
)
