/*
 * Immutable detail record whose only numeric fields are the Long currentBalance and the Int
 * inviterId.
 */
package ir.velvarex.etc.model.setPlus

data class ReportingDetailData(
    val status: String,
    val currentBalance: Long,
    val phoneNo: String,
    val iban: String,
    val inviterId: Int,
    val description: String
)
