/*
 * Token request: Long amount, mobile number and additional data string.
 */
package ir.velvarex.etc.model.setPlus

data class MplCreditTokenRequest(val amount: Long, val mobileNo: String, val additionalData: String)
