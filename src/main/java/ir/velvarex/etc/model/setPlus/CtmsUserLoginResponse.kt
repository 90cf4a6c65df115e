/*
 * Holds a login reply; errorMessages may be null, but data must be present.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsUserLoginResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: CtmsUserLoginData
) {

}
