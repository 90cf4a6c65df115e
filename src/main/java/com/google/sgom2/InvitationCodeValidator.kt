package com.google.sgom2

/**
 * The checks of the user's typed values: an invitation code, a mobile number and a plate.
 */
object InvitationCodeValidator {
    /**
     * An invitation code: letters and digits only, at least four of them.
     */
    @JvmStatic fun isValid(code: String): Boolean = code.length >= 4 && code.all { it.isLetterOrDigit() }

    /**
     * An Iranian mobile number, written 09xxxxxxxxx, +989xxxxxxxxx or 989xxxxxxxxx.
     */
    @JvmStatic
    fun isMobileNumber(number: String): Boolean =
        AppUtils.normalizePhoneNumber(AppResources.toEnglishDigits(number.trim())).matches(Regex("09\\d{9}"))

    /**
     * A plate as typed: two digits, three digits, a letter, and the two-digit Iran code.
     */
    @JvmStatic
    fun validatePlate(plateIr: String, plate3num: String, letter: String?, plate2num: String): Boolean =
        plateIr.matches(Regex("\\d{2}")) && plate3num.matches(Regex("\\d{3}")) &&
            !letter.isNullOrEmpty() && plate2num.matches(Regex("\\d{2}"))
}
