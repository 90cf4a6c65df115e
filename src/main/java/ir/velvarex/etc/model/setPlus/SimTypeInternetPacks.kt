/*
 * Groups DurationInternetPacks entries under one integer simType and its nameFa.
 */
package ir.velvarex.etc.model.setPlus

data class SimTypeInternetPacks(
    val simType: Int,
    val nameFa: String,
    val durationInternetPacks: List<DurationInternetPacks>

)
