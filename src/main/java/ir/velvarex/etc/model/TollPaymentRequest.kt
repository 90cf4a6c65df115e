/*
 * Immutable toll payment request with a trace number, request date, event type, pelakNo, vehicle
 * class and list of station ids.
 */
package ir.velvarex.etc.model

data class TollPaymentRequest(
    val traceNumber: Long,
    val requestDate: String,
    val eventType: String,
    val pelakNo: String,
    val vehicleClassId: Int,
    val stationsIdList: List<Long>
)
