/*
 * Immutable payment inquiry request with pelakNo, amount, trace number, date, device and mobile
 * details, and a list of PriceDateList entries.
 */
package ir.velvarex.etc.model

data class TrafficPlanPaymentInquiryRequest(
    val pelakNo: String,
    val amount: Long,
    val traceNumber: String,
    val requestDate: String,
    val deviceId: String,
    val mobile: String,
    val priceDateList: List<PriceDateList>
)
