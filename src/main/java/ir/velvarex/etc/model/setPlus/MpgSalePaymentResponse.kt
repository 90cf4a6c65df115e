/*
 * Sale payment reply: action code and message, a nullable error list, reference and trace numbers,
 * and an MpgSalePaymentData payload.
 */
package ir.velvarex.etc.model.setPlus

data class MpgSalePaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: MpgSalePaymentData
)
