/*
 * Immutable record describing one toll point, the city pair it lies between, and the charge for
 * one vehicle class.
 */
package ir.velvarex.etc.model.setPlus

data class TollDetail(
    val name: String,
    val description: String,
    val isActive: Boolean,
    val tollCode: Int,
    val longitude: Float?,
    val latitude: Float?,
    val fromCityId: Int,
    val fromCityName: String,
    val fromCityLongitude: Float,
    val fromCityLatitude: Float,
    val toCityId: Int,
    val toCityName: String,
    val toCityLongitude: Float,
    val toCityLatitude: Float,
    val tollAmount: Int,
    val vehicleClassTypeName: String,
    val vehicleClassTypeId: Int
)
