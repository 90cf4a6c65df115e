/*
 * Immutable toll record linking a from-city and a to-city for one vehicle class; the toll's own
 * longitude and latitude may be null, but both cities' coordinates are always required.
 */
package ir.velvarex.etc.model.setPlus

data class TollCityDetail(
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
