/*
 * Holds an amount and a mobile number, both Long, while MPLPaymentRequest keeps the mobile as a
 * String.
 */
package ir.velvarex.etc.model

data class MPLTokenRequest(
    val amount: Long,
    val mobileNo: Long
)
