/*
 * Wraps one nullable string, creditRRN, so readers must handle its absence.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsMerchantChargeData(
    val creditRRN: String?
)
