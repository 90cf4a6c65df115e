/*
 * Top-up charge reply: status code and message, nullable error list, reference and trace numbers,
 * and wallet data.
 */
package ir.velvarex.etc.model.setPlus

data class PhoneChargeProductsTopUpChargeResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: PhoneChargeProductsEwalletData
)
