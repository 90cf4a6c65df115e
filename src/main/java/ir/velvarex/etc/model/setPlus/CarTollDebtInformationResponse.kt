/*
 * Reply with an action code, message, nullable error list, reference and trace numbers, and the
 * CarTollDebtInformationData result.
 */
package ir.velvarex.etc.model.setPlus

data class CarTollDebtInformationResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: CarTollDebtInformationData
)
