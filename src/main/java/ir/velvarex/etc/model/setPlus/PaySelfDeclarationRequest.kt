/*
 * Request body for a self-declaration payment of an amount against a list of toll codes.
 */
package ir.velvarex.etc.model.setPlus

data class PaySelfDeclarationRequest(
    val plateNo: String,
    val amount: Long,
    val tollCodes: List<Int>,
    val paymentType: Int,
    val transactionNumber: String
)
