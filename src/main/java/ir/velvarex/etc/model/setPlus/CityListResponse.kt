/*
 * Same fields as ChangeProfileResponse, except data is a non-null list of CityDetail.
 */
package ir.velvarex.etc.model.setPlus

data class CityListResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: List<CityDetail>,
)
