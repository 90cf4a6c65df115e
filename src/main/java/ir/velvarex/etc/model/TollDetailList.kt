/*
 * Has the same fields as TollDetail, and TollPaymentList holds a list of these for each pelakNo.
 */
package ir.velvarex.etc.model

data class TollDetailList(
    val stationId:Int,
    val price: Long,
    val stationName: String
)
