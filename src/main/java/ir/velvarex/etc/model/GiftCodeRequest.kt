/*
 * Holds a code word with its trace number and request date, all as strings.
 */
package ir.velvarex.etc.model

data class GiftCodeRequest(
    val codeWord: String,
    val traceNumber: String,
    val requestDate: String
)
