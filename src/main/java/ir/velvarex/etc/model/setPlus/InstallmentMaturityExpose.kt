/*
 * Describes one installment's maturity record; every amount, date and status is kept as a String,
 * so arithmetic or date comparison needs parsing first.
 */
package ir.velvarex.etc.model.setPlus

data class InstallmentMaturityExpose(
    val installmentNumber: String,
    val installmentAmount: String,
    val matureDate: String,
    val matureStatus: String,
    val stageStatus: String,
    val payableAmount: String,
    val paidAmount: String,
    val penaltyAmount: String,
    val vatAmount: String,
    val status: String
)
