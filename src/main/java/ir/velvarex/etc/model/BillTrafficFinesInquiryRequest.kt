/*
 * Carries the barcode string sent in a traffic fines inquiry.
 */
package ir.velvarex.etc.model

data class BillTrafficFinesInquiryRequest(
    val barCode: String
)
