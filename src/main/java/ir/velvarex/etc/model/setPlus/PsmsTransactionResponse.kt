/*
 * Wraps a PsmsTransactionData with action code, message, reference and trace numbers;
 * errorMessages may be null.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsTransactionResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: PsmsTransactionData,
)
