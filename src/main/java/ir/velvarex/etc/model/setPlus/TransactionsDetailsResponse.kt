/*
 * Wraps a reply in action code and message, reference and trace numbers, and a TransactionsDetails
 * payload. Only errorMessages may be null.
 */
package ir.velvarex.etc.model.setPlus

data class TransactionsDetailsResponse(
        val actionCode: String,
        val actionMessage: String,
        val errorMessages: MutableList<String>?,
        val referenceNumber: String,
        val traceNumber: String,
        val data: TransactionsDetails
)
