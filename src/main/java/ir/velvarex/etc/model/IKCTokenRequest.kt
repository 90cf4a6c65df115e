/*
 * Bundles amount, invoice number, payment id, description, mobile, device id and request date;
 * every field, amount included, is a string.
 */
package ir.velvarex.etc.model

data class IKCTokenRequest(
    val amount: String,
    val invoiceNo: String,
    val PaymentId: String,
    val Description: String,
    val mobile: String,
    val deviceId: String,
    val requestDate: String
)
