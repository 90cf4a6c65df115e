/*
 * Holds an integer status, a message and a data string as one immutable value.
 */
package ir.velvarex.etc.model.setPlus

data class MplBillPaymentRequest(
    val status: Int,
    val message: String,
    val data: String
)
