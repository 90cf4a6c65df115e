/*
 * Pairs a paymentId with a list of InstallmentMaturityExpose entries.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsInstallmentTableData(
    val paymentId: String,
    val installmentMaturityExposes: List<InstallmentMaturityExpose>
)
