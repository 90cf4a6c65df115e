/*
 * Describes one freeway by id, name and priced-way text, with per-vehicle-class prices.
 */
package ir.velvarex.etc.data

data class FreeWay(
    val freeWayId: Int,
    val freeWayName: String,
    val pricedWay: String,
    val prices: List<Price>
)
