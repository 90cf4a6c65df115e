/*
 * Holds a Long amount with bill and payment identifier strings.
 */
package ir.velvarex.etc.model

data class MidTerm(
    val amount: Long,
    val billID: String,
    val paymentID: String
)
