package ir.velvarex.etc.model.setPlus

/**
 * درخواست ارسال OTP
 */
data class UidsSendOtpRequest(
    val nationalCode: String
)
