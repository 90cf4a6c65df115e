/*
 * Uses the same envelope as UserBillCreateResponse, except that data is a non-null list of
 * UserBillGetAllData.
 */
package ir.velvarex.etc.model.setPlus

data class UserBillGetAllResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val `data`: List<UserBillGetAllData>
)
