/*
 * Keeps the same result fields as the set-default response, but data is typed as a non-null
 * CtmsStatementData.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsStatementResponse(val actionCode: String, val actionMessage: String, val errorMessages: List<String>?, val referenceNumber: String, val traceNumber: String, val data: CtmsStatementData)
