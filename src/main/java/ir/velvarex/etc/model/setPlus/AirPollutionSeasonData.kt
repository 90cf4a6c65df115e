/*
 * Entry days and last billing date for one season and year.
 */
package ir.velvarex.etc.model.setPlus

data class AirPollutionSeasonData(
    val entryDaysCount: Int,
    val lastBillingDate: String,
    val season: Int,
    val year: Int
)
