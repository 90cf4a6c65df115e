/*
 * Same shape as MacsGamePaymentResponse, except data is a non-null MacsInsuranceGetTokenData
 * instead of untyped.
 */
package ir.velvarex.etc.model.setPlus

data class MacsInsuranceGetTokenResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MacsInsuranceGetTokenData,
)
