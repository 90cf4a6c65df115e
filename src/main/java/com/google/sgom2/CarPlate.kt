package com.google.sgom2

/**
 * A car plate in its four parts: two digits, the letter, three digits and the province code.
 * isDisabled marks the veterans' (jaanbaazaan) plate, whose letter is fixed.
 */
data class CarPlate(
    var plateNumberLeft: String = "",
    var plateCharacterName: String = "",
    var plateNumberRight: String = "",
    var plateProvinceText: String = "",
    var isDisabled: Boolean = false
) : PlateProvider {

    fun setTwoDigits(text: String) {
        plateNumberLeft = text
    }

    fun setAlphabet(text: String) {
        plateCharacterName = text
    }

    fun setThirdDigit(text: String) {
        plateNumberRight = text
    }

    fun setCityCode(text: String) {
        plateProvinceText = text
    }

    fun isAlphabetEmpty(): Boolean = plateCharacterName.isEmpty()
}
