/*
 * Immutable value holding a plate as three strings plus a PlateLetter.
 */
package ir.velvarex.etc.model

import ir.velvarex.etc.data.PlateLetter

data class Plate(
    val plate2Num: String,
    val plateLetter: PlateLetter,
    val plate3Num: String,
    val plateIR: String
)
