/*
 * Cashout reply with action code and message, nullable error list, reference and trace numbers,
 * and a non-null data payload.
 */
package ir.velvarex.etc.model.setPlus

data class CreditCashoutResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,

    val data: CreditCashoutData,
)
