/*
 * Single-field value wrapping a pelakNo string, compared by value as a data class.
 */
package ir.velvarex.etc.model

data class TollInquiryRequest(
    val pelakNo:String
)
