/*
 * Bundles a purchase request's device id, two mobile numbers, product id, trace number, date and
 * amount; traceNumber is a Long here.
 */
package ir.velvarex.etc.model

data class InternetChargeRequest(
    val type: Int,
    val deviceId: String,
    val mobile: String,
    val traceNumber: Long,
    val productId: Int,
    val chargeRecipientMobile: String,
    val requestDate: String,
    val requestedAmount: Long,
    val eventType: String
) {

}
