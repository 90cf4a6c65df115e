/*
 * Carries the input for a card transfer from panOrigin to panDestination; every field is a String
 * except the saveDestination flag.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardTransactionTransferRequest(
    val panOrigin: String,
    val pin: String,
    val cvv2: String,
    val expireDate: String,
    val panDestination: String,
    val nameDestination: String,
    val amount: String,
    val applicationType: String,
    val bankType: String,
    val saveDestination: Boolean
)
