/*
 * Stores a plate letter's name and its string id; the Int constructor pads the id to at least two
 * digits with a leading zero, so 5 becomes "05".
 */
package ir.velvarex.etc.data

data class PlateLetter(var licencePlateName : String, var licencePlateId : String) { constructor(licencePlateName: String, licencePlateId: Int) : this(licencePlateName, licencePlateId.toString().padStart(2, '0')) }
