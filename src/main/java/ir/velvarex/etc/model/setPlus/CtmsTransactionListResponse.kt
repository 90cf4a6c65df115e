/*
 * Has the result fields with a non-null CtmsTransactionListData payload, while errorMessages may
 * be null.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsTransactionListResponse(val actionCode: String, val actionMessage: String, val errorMessages: List<String>?, val referenceNumber: String, val traceNumber: String, val data: CtmsTransactionListData)
