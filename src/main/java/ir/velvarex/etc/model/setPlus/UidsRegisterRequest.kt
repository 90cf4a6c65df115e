package ir.velvarex.etc.model.setPlus

/**
 * درخواست ثبت‌نام کاربر با کد ملی
 */
data class UidsRegisterRequest(
    val nationalCode: String
)
