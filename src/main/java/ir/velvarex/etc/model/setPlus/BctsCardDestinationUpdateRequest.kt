/*
 * Pairs an integer id with a title, and neither field is nullable.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardDestinationUpdateRequest(
    val id: Int,
    val title: String,
)
