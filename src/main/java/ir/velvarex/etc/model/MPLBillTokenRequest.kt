/*
 * Holds bill id, pay id and mobile number, all as Long, so a mobile number's leading zeros are not
 * kept.
 */
package ir.velvarex.etc.model

data class MPLBillTokenRequest(
    val billId: Long,
    val payId: Long,
    val mobileNo: Long
)
