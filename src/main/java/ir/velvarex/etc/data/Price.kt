/*
 * Links a vehicle class id to its price, stored as a Long amount.
 */
package ir.velvarex.etc.data

data class Price(
    val vehicleClassId: Int,
    val price: Long
)
