/*
 * Bundles result codes, reference and trace numbers, optional error messages and an untyped
 * payload that may be null.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsSetDefaultAccountResponse(val actionCode: String, val actionMessage: String, val errorMessages: List<String>?, val referenceNumber: String, val traceNumber: String, val data: Any?)
