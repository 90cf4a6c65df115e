/*
 * Holds the traffic fines result: a plate number, a Long total and a list of TrafficFinesDetail
 * entries.
 */
package ir.velvarex.etc.model

data class BillTrafficFinesInquiryResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val plateNumber: String,
    val totalAmount: Long,
    val details: List<TrafficFinesDetail>
)
