/*
 * Registration check reply with status, nullable errors, reference and trace numbers, and the
 * flag.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsIsRegisterResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: CtmsIsRegisterData
)
