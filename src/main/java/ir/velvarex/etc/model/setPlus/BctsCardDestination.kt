/*
 * Pairs a pan and a title with an Int id, the id being the only field
 * BctsCardDestinationCreateRequest lacks.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardDestination(
    val id: Int,
    val pan: String,
    val title: String
)
