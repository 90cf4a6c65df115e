/*
 * Immutable input of an Int paymentType, a Long amount and a mobileNo string, all non-null.
 */
package ir.velvarex.etc.model.setPlus

data class MplSaleTokenRequest(
    val paymentType: Int,
    val amount: Long,
    val mobileNo: String
)
