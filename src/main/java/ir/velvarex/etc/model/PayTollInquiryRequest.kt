/*
 * Bundles pelakNo, a Long amount, trace number, request date, event type, vehicle class id, device
 * id and mobile into one value; eventType is a String here, unlike the Long in the operator
 * models.
 */
package ir.velvarex.etc.model

data class PayTollInquiryRequest(
    val pelakNo: String,
    val amount: Long,
    val traceNumber: String,
    val requestDate: String,
    val eventType: String,
    val vehicleClassId: Int,
    val deviceId: String,
    val mobile: String
)
