/*
 * Holds person, barcode and identification details plus price entries, which totalAmount sums into
 * one Long.
 */
package ir.velvarex.etc.model.setPlus

data class CarTollDebtInformationData(
    val firstName: String,
    val lastName: String?,
    val nationalCode: String,
    val barcodType: Int,
    val barcodTypeDescription: String,
    val identificationCode: Int,
    val identificationDesc: String,
    val imageUrl: String?,
    val customData: CarTollDebtInformationCustomData,
    val price: List<Price>,
    val inquiryId: String,

) {
    /**
     * Recomputed from price on each access: amounts 1500 and 2500 give 4000, and an empty list
     * gives 0. Being a body property, it is left out of equals, hashCode and copy.
     */
    val totalAmount: Long get() = price.sumOf { it.amount.toLong() }
}
