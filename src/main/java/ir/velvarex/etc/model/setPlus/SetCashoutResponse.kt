/*
 * Immutable cashout response in which errorMessages alone may be null and every other field,
 * including data, is required.
 */
package ir.velvarex.etc.model.setPlus

data class SetCashoutResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: SetCashoutData
)
