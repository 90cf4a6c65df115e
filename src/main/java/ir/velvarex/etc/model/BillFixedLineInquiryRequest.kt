/*
 * Request data class carrying a single non-null fixedLineNumber string.
 */
package ir.velvarex.etc.model

data class BillFixedLineInquiryRequest(
    val fixedLineNumber: String,
)
