/*
 * Pairs a Long amount with a date kept as plain text.
 */
package ir.velvarex.etc.model

data class MoreDetailsData(
    val amount: Long,
    val date: String
)
