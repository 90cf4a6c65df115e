/*
 * Immutable value grouping a Long amount with bill and payment identifier strings.
 */
package ir.velvarex.etc.model

data class FinalTerm(
    val amount: Long,
    val billID: String,
    val paymentID: String
)
