/*
 * Immutable inquiry request that carries only the pelakNo string.
 */
package ir.velvarex.etc.model

data class TrafficPlanInquiryRequest(
    val pelakNo: String
)
