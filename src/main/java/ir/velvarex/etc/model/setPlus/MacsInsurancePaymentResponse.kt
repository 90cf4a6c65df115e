package ir.velvarex.etc.model.setPlus

/**
 * Response of an insurance payment.
 */
data class MacsInsurancePaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any?
)
