package com.google.sgom2

/*
 * The card text rules of ExpiryParser, as extensions for the card lists.
 */

fun String.formatCardNumber(): String = formatCardNumber(this)

fun String.parseExpiry(): Pair<String, String> = parseExpiry(this)

fun String.removeSpaces(): String = AppUtils2.removeSpaces(this)
