/*
 * Carries a payment for a plate's tolls with amounts, payer and inquiry identifiers and bill
 * details; only paymentType has a default, 0.
 */
package ir.velvarex.etc.model.setPlus

data class PayCarTollsRequest(
    val amountAfterDiscount: Long,
    val amountBeforeDiscount: Long,
    val mobile: String,
    val nationalCode: String,
    val ipgrRn: Long,
    val enquiryId: String,
    val plateNo: Long,
    val paymentType: Int = 0,
    val customeField: PayCarTollsCustomeField,
    val lockFlag: Int,
    val campaignID: Int,
    val stanBarcode: Int,
    val customerId: String,
    val inquiryId: String,

    )
