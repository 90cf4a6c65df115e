/*
 * Holds one calculated facility, with every amount and the installment count typed as strings.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsCalculatedFacility (
    val interestAmount : String,
    val installmentAmount : String,
    val facilityAmount : String,
    val installmentCount : String
)
