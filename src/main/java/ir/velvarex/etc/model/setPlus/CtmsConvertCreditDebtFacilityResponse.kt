/*
 * Has the same fields as CtmsChangePasswordResponse, with data left as nullable Any.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsConvertCreditDebtFacilityResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
