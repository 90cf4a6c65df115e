/*
 * Groups receipt values: amount, trace number, operator id, name and phone number.
 */
package ir.velvarex.etc.model

data class PhoneReceipt (
    val amount:Long,
    val traceNumber : String,
    val operatorId : Int,
    val name : String,
    val phoneNumber : String
    )
