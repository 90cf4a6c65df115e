/*
 * Immutable record of one traffic fine: the amount as a Long, with bill, payment, place, time and
 * type details as strings.
 */
package ir.velvarex.etc.model

data class TrafficFinesDetail(
    val amount: Long,
    val billID: String,
    val paymentID: String,
    val city: String,
    val dateTime: String,
    val delivery: String,
    val location: String,
    val type: String
)
