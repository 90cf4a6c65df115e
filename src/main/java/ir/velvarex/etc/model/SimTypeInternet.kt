/*
 * Ties an id, name and SIM type id to a list of duration entries.
 */
package ir.velvarex.etc.model

data class SimTypeInternet(
    val id: Int,
    val nameFa: String,
    val simTypeId: Int,
    val durationInternet: List<DurationInternet>
)
