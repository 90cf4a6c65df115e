/*
 * Immutable value record pairing one date string with an amount and an integer payment status.
 */
package ir.velvarex.etc.model.setPlus

data class MyTehranTollsSummaryDateDetail(
    val date: String,
    val amount: Long,
    val paymentStatus: Int
)
