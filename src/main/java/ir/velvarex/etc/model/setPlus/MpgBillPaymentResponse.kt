/*
 * Holds a bill payment reply: action code and message, a nullable error list, reference and trace
 * numbers, and a payload, with applicationType defaulting to 1 when the constructor gets none.
 */
package ir.velvarex.etc.model.setPlus

data class MpgBillPaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val applicationType: Int = 1,
    val data: MpgBillPaymentData
)
