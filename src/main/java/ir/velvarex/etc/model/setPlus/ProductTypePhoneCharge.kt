/*
 * Pairs a product type's two ids and two names with its list of charge amounts.
 */
package ir.velvarex.etc.model.setPlus

data class ProductTypePhoneCharge(
    val id: Int,
    val productId: Int,
    val nameFa: String,
    val nameEn: String,
    val chargeAmountPhoneCharge: List<ChargeAmountPhoneCharge>
)
