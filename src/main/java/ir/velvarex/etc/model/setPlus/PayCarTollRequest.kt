/*
 * Carries one toll payment: amounts before and after discount, payer identifiers, inquiry and
 * transaction references, and a nested custom field.
 */
package ir.velvarex.etc.model.setPlus

data class PayCarTollRequest(
    val lockFlag: Int,
    val amountAfterDiscount: Long,
    val amountBeforeDiscount: Long,
    val campaignID: Int,
    val mobile: String,
    val stanBarcode: Int,
    val nationalCode: String,
    val customerId: String,
    val ipgrRn: Long,
    val customeField: CustomerField,
    val inquiryId: String,
    val paymentType: Int,
    val TransactionNumber:String
)
