package ir.velvarex.etc.model.setPlus

/**
 * Information about a single province.
 */
data class MacsProvinceData(
    val id: Int,
    val description: String,
    val name: String,
    val countryId: Int,
    val provinceSignatureCode: Int
)
