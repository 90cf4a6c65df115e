package ir.velvarex.etc.model.setPlus

/**
 * پاسخ ثبت‌نام کاربر با کد ملی
 */
data class UidsRegisterResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: UidsRegisterData
)
