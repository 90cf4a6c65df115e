/*
 * Sale token request: amount as a Long, application and payment types as Int codes.
 */
package ir.velvarex.etc.model.setPlus

data class MpgSaleTokenRequest(
    val applicationType: Int,
    val amount: Long,
    val paymentType: Int
)
