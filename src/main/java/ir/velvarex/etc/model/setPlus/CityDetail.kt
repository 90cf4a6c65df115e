/*
 * Holds a city's id, name and coordinates stored as single-precision floats.
 */
package ir.velvarex.etc.model.setPlus

data class CityDetail(
    val id: Int,
    val name: String,
    val latitude: Float,
    val longitude: Float,
)
