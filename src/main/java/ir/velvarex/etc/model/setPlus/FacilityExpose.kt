/*
 * Facility record in which every field, amounts and remainders included, is a String, so
 * arithmetic needs parsing first.
 */
package ir.velvarex.etc.model.setPlus

data class FacilityExpose(
    val facilityNumber:String,
    val status:String,
    val startDate:String,
    val endDate:String,
    val facilityAmount:String,
    val facilityRemain:String,
    val installmentSameAmount:String,
    val installmentDiffAmount:String,
    val facilityRemainWithDiscount:String
)
