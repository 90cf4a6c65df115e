/*
 * Immutable value tying a station id to a Long price and station name.
 */
package ir.velvarex.etc.model

data class TollDetail(
    val stationId: Int,
    val price: Long,
    val stationName: String
)
