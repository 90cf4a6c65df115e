/*
 * Immutable value pairing a card holder's first and last name.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardTransactionCardHolderData(
    val firstName: String,
    val lastName: String
)
