/*
 * Holds one toll enquiry result: owner and identification details, customer toll records and price
 * lines.
 */
package ir.velvarex.etc.model.setPlus

data class MyTehranTollsSummary(
    val firstName: String?,
    val lastName: String?,
    val nationalCode: String?,
    val barcodType: Int,
    val barcodTypeDescription: String?,
    val identificationCode: Long,
    val identificationDesc: String,
    val imageUrl: String?,
    val customData: MyTehranTollsSummaryCustomerData,
    val price: List<Price>,
    val enquiryId: String,
) {
    /**
     * Computed once when the object is built; an empty price list gives 0.
     */
    val totalAmount: Long = price.sumOf { it.amount }
}
