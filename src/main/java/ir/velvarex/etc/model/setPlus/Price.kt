/*
 * Priced item holding a currency, a title, a Long amount and an Int count.
 */
package ir.velvarex.etc.model.setPlus

data class Price(
    val currency: String,
    val title: String,
    val amount: Long,
    val count: Int
)
