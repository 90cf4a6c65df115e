/*
 * Carries one accreditation record; every field may be null except amount, a Long, and the isPass
 * flag.
 */
package ir.velvarex.etc.model.setPlus

data class AccreditationData(
    val grade: String?,
    val riskCategory: String?,
    val expireDate: String?,
    val initDate: String?,
    val status: String?,
    val source: String?,
    val score: String?,
    val fileId: String?,
    val description: String?,
    val amount: Long,
    val isPass: Boolean,
    val createDate: String?
)
