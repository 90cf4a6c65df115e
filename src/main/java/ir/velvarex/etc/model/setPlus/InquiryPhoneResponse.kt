/*
 * Carries a phone bill inquiry reply; errorMessages and the PhoneBillResponse data may both be
 * null.
 */
package ir.velvarex.etc.model.setPlus

data class InquiryPhoneResponse (
    val actionCode:String,
    val actionMessage:String,
    val errorMessages:List<String>?,
    val referenceNumber:String,
    val traceNumber:String,
    val data: PhoneBillResponse?
)
