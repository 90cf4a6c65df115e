/*
 * Same envelope shape as PsmsTransactionResponse, but data holds a RegisterByPhoneNumberData; only
 * errorMessages is nullable.
 */
package ir.velvarex.etc.model.setPlus

data class RegisterByPhoneNumberResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: RegisterByPhoneNumberData,
)
