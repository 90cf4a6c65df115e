/*
 * Holds an Int status, a message and a data payload kept as a plain non-null String.
 */
package ir.velvarex.etc.model.setPlus

data class MplSalePaymentRequest(
    val status: Int,
    val message: String,
    val data: String
)
