/*
 * Holds a card-to-card transfer receipt: panOrigin, panDestination, recipient name, amount, and
 * reference and trace numbers as strings.
 */
package ir.velvarex.etc.model

data class CardToCardReceipt(
    val panOrigin: String,
    val panDestination: String,
    val nameDestination: String,
    val amount: Long,
    val referenceNumber: String,
    val traceNumber: String
)
