package com.google.sgom2

/**
 * A card number (PAN) as the receipts and reports show it: the first six and the last four
 * digits, the rest hidden. Shorter text is shown as it is.
 */
fun String.maskPan(): String {
    val digits = replace("-", "").replace(" ", "")
    if (digits.length < 12) return this
    return digits.substring(0, 6) + "*".repeat(digits.length - 10) + digits.substring(digits.length - 4)
}
