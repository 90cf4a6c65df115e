/*
 * Has the same fields as UserBillCreateResponse, with a nullable error list and an untyped,
 * nullable data payload.
 */
package ir.velvarex.etc.model.setPlus

data class UserBillUpdateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val `data`: Any?
)
