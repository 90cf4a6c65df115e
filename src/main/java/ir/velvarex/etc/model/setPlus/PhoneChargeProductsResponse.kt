/*
 * Holds a reply's action code, message, reference and trace numbers and product data; only the
 * error list may be null.
 */
package ir.velvarex.etc.model.setPlus

data class PhoneChargeProductsResponse(
    val actionCode: String,
    val actionMessage: String,
    val errorMessages: List<String>?,
    val referenceNumber: String,
    val traceNumber: String,
    val data: PhoneChargeProductsData,
)
