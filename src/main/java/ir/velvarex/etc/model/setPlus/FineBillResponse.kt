/*
 * Fine details for one plate, with the total kept as a String.
 */
package ir.velvarex.etc.model.setPlus

data class FineBillResponse(
    val plateNumber : String,
    val totalAmount:String,
    val details:List<InquiryFineDetail>
)
