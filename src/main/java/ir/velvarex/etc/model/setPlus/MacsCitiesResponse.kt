/*
 * Cities reply envelope; data is a non-null list of MacsCityData entries.
 */
package ir.velvarex.etc.model.setPlus

data class MacsCitiesResponse(
	val actionCode: String,
	val actionMessage: String,
	val errorMessages: List<String>?,
	val referenceNumber: String,
	val traceNumber: String,
	val data: List<MacsCityData>
)
