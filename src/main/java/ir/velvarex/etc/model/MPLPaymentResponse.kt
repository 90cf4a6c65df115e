/*
 * Holds an action code, its message and points assigned; data-class equality compares all three
 * fields.
 */
package ir.velvarex.etc.model

data class MPLPaymentResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int
)
