/*
 * Carries just the pan and title; unlike BctsCardDestination, it has no id field.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardDestinationCreateRequest(
    val pan: String,
    val title: String
)
