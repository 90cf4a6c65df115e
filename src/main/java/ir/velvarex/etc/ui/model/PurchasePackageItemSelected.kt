/*
 * Holds three nullable integer choices for a purchase package as a value type.
 */
package ir.velvarex.etc.ui.model

data class PurchasePackageItemSelected(
    val operatorName: Int?,
    val chargeType: Int?,
    val simcardType: Int?,
)
