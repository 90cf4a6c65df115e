/*
 * One city with coordinates, its province name and id, and signature codes.
 */
package ir.velvarex.etc.model.setPlus

data class MacsCityData(
	val id: Int,
	val name: String,
	val latitude: Double,
	val longitude: Double,
	val provinceName: String,
	val provinceId: Int,
	val citySignatureCode: Int,
	val provinceSignatureCode: Int
)
