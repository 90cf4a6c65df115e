/*
 * Describes one toll entry: highway and toll station ids and names, amount ids and codes, vehicle
 * class, a Long amount, and longitude and latitude kept as strings.
 */
package ir.velvarex.etc.model

data class HighwayToll(
    val highwayId: String,
    val highwayCode: Int,
    val highwayName: String,
    val tollStationId: Int,
    val tollStationName: String,
    val tollAmountId: String,
    val tollAmountCode: Int,
    val amount: Long,
    val vehicleClassId: Int,
    val longitude: String,
    val latitude: String
)
