/*
 * Wraps an installment table reply with status, nullable error list, reference and trace numbers.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsInstallmentTableResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: CtmsInstallmentTableData
)
