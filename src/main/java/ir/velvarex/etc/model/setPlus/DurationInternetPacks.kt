/*
 * Groups internet product entries under an integer duration type and the nameFa label.
 */
package ir.velvarex.etc.model.setPlus

data class DurationInternetPacks(
    val durationType: Int,
    val nameFa: String,
    val internetProductDtos: List<InternetProductDtos>
)
