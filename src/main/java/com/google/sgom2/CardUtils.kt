package com.google.sgom2

/**
 * Card number text for the card selection list.
 */
object CardUtils {
    @JvmStatic
    fun formatCardNumber(pan: String): String = AppUtils2.formatCardNumber(pan)
}
