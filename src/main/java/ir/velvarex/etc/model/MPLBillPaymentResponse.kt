/*
 * Holds an action code, its message and points assigned; it has the same fields as
 * MPLPaymentResponse but is a separate type.
 */
package ir.velvarex.etc.model

data class MPLBillPaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int
)
