/*
 * Carries one accreditation record: grade, risk category, integer score, optional dates, status
 * and identifiers.
 */
package ir.velvarex.etc.model.setPlus

data class UidsGetLastAccreditationData(
    val grade: String,
    val riskCategory: String,
    val expireDate: String?,
    val initDate: String?,
    val status: String?,
    val traceNumber: String,
    val source: String,
    val score: Int,
    val fileId: String,
)
