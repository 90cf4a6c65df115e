/*
 * Pairs a plan date string with a Long price, compared by value.
 */
package ir.velvarex.etc.model

data class PriceDateList(
    val planDate: String,
    val price: Long
)
