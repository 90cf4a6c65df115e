/*
 * Gas inquiry request data class holding one non-null participateCode string.
 */
package ir.velvarex.etc.model

data class BillGasInquiryRequest(
    val participateCode: String

)
