/*
 * Carries the water bill ID sent in a water bill inquiry.
 */
package ir.velvarex.etc.model

data class BillWaterInquiryRequest(
    val waterBillID: String
)
