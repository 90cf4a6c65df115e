/*
 * Immutable product record with a name, product id, duration in hours and Long price.
 */
package ir.velvarex.etc.model

data class ProductInternet(
    val nameFa: String,
    val productId: Int,
    val durationHour: Int,
    val price: Long
)
