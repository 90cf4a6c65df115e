/*
 * Response envelope whose data field is a non-null UidsSignatureContractData, unlike the responses
 * here typed Any?.
 */
package ir.velvarex.etc.model.setPlus

data class UidsSignatureContractResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: UidsSignatureContractData
)
