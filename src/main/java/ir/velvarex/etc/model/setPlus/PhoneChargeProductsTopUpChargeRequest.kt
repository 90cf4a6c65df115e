/*
 * Bundles a top-up charge request in six non-null fields, keeping the phone number and request
 * date as plain strings.
 */
package ir.velvarex.etc.model.setPlus

data class PhoneChargeProductsTopUpChargeRequest(
    val productId: Int,
    val productCode: Int,
    val chargedPhoneNumber: String,
    val requestDate: String,
    val paymentType: Int,
    val transactionNumber: String
)
