/*
 * Groups air pollution season records under a single plate number.
 */
package ir.velvarex.etc.model.setPlus

data class AirPollutionDetails(
    val plateNo: String,
    val seasons: List<AirPollutionSeasonData>
)
