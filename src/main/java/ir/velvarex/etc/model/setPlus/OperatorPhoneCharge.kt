/*
 * Describes an operator by id, eventType and two names, holding its ProductTypePhoneCharge
 * entries.
 */
package ir.velvarex.etc.model.setPlus

data class OperatorPhoneCharge(
    val id: Int,
    val eventType: String,
    val nameFa: String,
    val nameEn: String,
    val productTypePhoneCharge: List<ProductTypePhoneCharge>
)
