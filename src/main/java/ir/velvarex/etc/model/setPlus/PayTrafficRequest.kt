/*
 * Request body for paying traffic bills, with the amounts before and after discount, payer and
 * plate details, and the bill items in customeField. nationalCode is the only field that may be
 * null, and paymentType defaults to 1.
 */
package ir.velvarex.etc.model.setPlus

data class PayTrafficRequest(
    val amountAfterDiscount: Long,
    val amountBeforeDiscount: Long,
    val mobile: String,
    val nationalCode: String?,
    val ipgrRn: Long,
    val enquiryId: String,
    val plateNo: String,
    val paymentType: Int = 1,
    val customeField: PayTrafficCustomeField,
    val TransactionNumber : String
)
