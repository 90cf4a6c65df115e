/*
 * Carries the pan, expireDate and title sent to create a card origin.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardOriginCreateRequest(
    val pan: String,
    val expireDate: String,
    val title: String
)
