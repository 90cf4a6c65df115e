/*
 * A named row whose cells each pair an Int key with a list of Ints.
 */
package ir.velvarex.etc.data

data class FreeWayRow(
    val id: Int,
    val name: String,
    val cell: List<Pair<Int, List<Int>>>
)
