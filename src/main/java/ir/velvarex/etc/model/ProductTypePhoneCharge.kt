/*
 * Product type with an id, names and product id, owning a list of ChargeAmountPhoneCharge entries.
 */
package ir.velvarex.etc.model

data class ProductTypePhoneCharge(
    val id: Int,
    val nameEn: String,
    val nameFa: String,
    val productId: Int,
    val chargeAmountPhoneCharge: List<ChargeAmountPhoneCharge>
)
