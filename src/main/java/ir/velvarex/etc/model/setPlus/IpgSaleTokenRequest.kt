/*
 * Pairs an Int paymentType with a Long amount for a sale token request.
 */
package ir.velvarex.etc.model.setPlus

data class IpgSaleTokenRequest(
    val paymentType: Int,
    val amount: Long
)
