/*
 * Reply carrying an action code, message, nullable error list, reference and trace numbers, and a
 * BpmsBillPaymentData payload.
 */
package ir.velvarex.etc.model.setPlus

data class BpmsBillPaymentResponse(

    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: BpmsBillPaymentData

)
