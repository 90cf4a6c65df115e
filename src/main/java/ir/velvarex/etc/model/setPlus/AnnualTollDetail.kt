/*
 * One itemised entry in AnnualTollData's items list, with an Int id, amount and description.
 */
package ir.velvarex.etc.model.setPlus

data class AnnualTollDetail(
    val tollId: Int,
    val amount: Long,
    val description: String
)
