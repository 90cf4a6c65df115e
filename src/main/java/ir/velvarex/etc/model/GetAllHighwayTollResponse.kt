/*
 * Result carrying action code, message, pointAssigned and a MutableList of HighwayToll entries
 * whose contents stay changeable despite the val field.
 */
package ir.velvarex.etc.model

data class GetAllHighwayTollResponse(
    val actionCode: String,
    val actionMessage: String,
    val pointAssigned: Int,
    val listHighwayToll: MutableList<HighwayToll>
)
