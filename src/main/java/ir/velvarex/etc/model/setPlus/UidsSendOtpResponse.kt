package ir.velvarex.etc.model.setPlus

/**
 * پاسخ ارسال OTP
 */
data class UidsSendOtpResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: Any? // این فیلد می‌تواند null باشد
)
