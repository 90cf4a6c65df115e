/*
 * Carries only a fromDate and toDate string pair for a categorized report request.
 */
package ir.velvarex.etc.model

data class CategorizedReportRequest(
    val fromDate: String,
    val toDate: String
)
