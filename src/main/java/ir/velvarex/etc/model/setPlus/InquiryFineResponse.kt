/*
 * Carries a fine inquiry reply; errorMessages and the FineBillResponse data may both be null.
 */
package ir.velvarex.etc.model.setPlus

data class InquiryFineResponse (
    val actionCode:String,
    val actionMessage:String,
    val errorMessages:List<String>?,
    val referenceNumber:String,
    val traceNumber:String,
    val data: FineBillResponse?
)
