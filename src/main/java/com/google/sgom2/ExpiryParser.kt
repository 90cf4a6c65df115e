@file:JvmName("ExpiryParser")

package com.google.sgom2

import ir.velvarex.etc.model.setPlus.BctsCardDestination
import ir.velvarex.etc.model.setPlus.BctsCardOrigin

/*
 * The card-to-card screens' shared card state and card text rules: the user's source cards and
 * saved destination cards as last loaded, the destination picked on the destination-cards screen,
 * the flags an edit screen leaves for the screen it returns to, the source card and time of the
 * last dynamic password request, and the checks of card number, expiry, CVV2 and password.
 */

/** The source (origin) cards; the main screen and the card refresh share this one list. */
val sourceCards: ArrayList<BctsCardOrigin> = ArrayList()
val origins: ArrayList<BctsCardOrigin> get() = sourceCards
var originsUpdated: Boolean = false

/** The saved destination cards. */
val cardDestinations: ArrayList<BctsCardDestination> = ArrayList()
val destinations: ArrayList<BctsCardDestination> get() = cardDestinations
var destinationsUpdated: Boolean = false

/** The destination card picked on the destination-cards screen, for the main screen to use. */
var selectedDestinationCard: BctsCardDestination? = null
var isBackFromEditSuccess: Boolean = false
var isBackFromEditCardPageAndIsSuccessUpdateSourceCard: Boolean = false

private var pooyaPassSourcePan: String = ""
private var pooyaPassTime: Long = 0L

fun selectCardDestination(card: BctsCardDestination) {
    selectedDestinationCard = card
}

/** The first page of the source-card carousel, where a new card is added. */
fun getAddCardItem(): BctsCardOrigin = BctsCardOrigin(-1, false, "", "", "")

/** The source card and time of the last dynamic password (OTP) request. */
fun savePan(pan: String) {
    pooyaPassSourcePan = pan
}

fun saveTime(time: Long) {
    pooyaPassTime = time
}

fun getPooyaPassSourcePan(): String = pooyaPassSourcePan

fun getPooyaPassTime(): Long = pooyaPassTime

/** "1234567812345678" as "1234 5678 1234 5678". */
fun formatCardNumber(pan: String): String = AppUtils2.formatCardNumber(pan)

/** An expiry kept as year then month ("0509") as the pair ("05", "09"). */
fun parseExpiry(expireDate: String): Pair<String, String> {
    val date = expireDate.replace("/", "")
    if (date.length < 4) return Pair(date, "")
    return Pair(date.substring(0, 2), date.substring(2, 4))
}

/** A two-digit year. */
fun isValidYear(year: String): Boolean = year.length == 2 && year.all { it.isDigit() }

/** A two-digit month, 01 to 12. */
fun isValidMonth(month: String): Boolean = month.length == 2 && month.all { it.isDigit() } && month.toInt() in 1..12

/** A CVV2 of three or four digits. */
fun isValidCvv2(cvv2: String): Boolean = cvv2.length in 3..4 && cvv2.all { it.isDigit() }

/** A card (second) password of five to twelve digits. */
fun isValidPassword(password: String): Boolean = password.length in 5..12 && password.all { it.isDigit() }
