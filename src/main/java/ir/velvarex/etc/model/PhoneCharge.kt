/*
 * Immutable value for one chargeable product, pairing operator and product type (each as id and
 * name) with product identifiers and two amounts.
 */
package ir.velvarex.etc.model

data class PhoneCharge(
    val operatorPhoneChargeId: Int,
    val operatorPhoneChargeName: String,
    val productTypePhoneChargeId: Int,
    val productTypePhoneChargeName: String,
    val productId: Int,
    val productCode: Int,
    val amount: Int,
    val amountMinusTax: Int
)
