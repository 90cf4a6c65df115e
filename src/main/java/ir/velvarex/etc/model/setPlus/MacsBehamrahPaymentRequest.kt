package ir.velvarex.etc.model.setPlus

/**
 * Request data
 */
data class MacsBehamrahPaymentRequest(
    val traceNumber: String,
    val amount: Long,
    val transactionNumber: String,
    val paymentType: Int,
)
