/*
 * Holds an action code and message, a nullable error list, reference and trace numbers, and an
 * untyped nullable data payload.
 */
package ir.velvarex.etc.model.setPlus

data class UserBillCreateResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val `data`: Any?
)
