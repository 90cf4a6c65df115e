/*
 * Wraps the electricity bill id string as the only field of this request.
 */
package ir.velvarex.etc.model

data class BillElectricityInquiryRequest(
    val electricityBillID: String
)
