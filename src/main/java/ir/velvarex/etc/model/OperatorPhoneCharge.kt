/*
 * Ties an operator's id, Long event type, nameEn and nameFa to its ProductTypePhoneCharge list.
 */
package ir.velvarex.etc.model

data class OperatorPhoneCharge(
    val id: Int,
    val eventType: Long,
    val nameEn: String,
    val nameFa: String,
    val productTypePhoneCharge: List<ProductTypePhoneCharge>
)
