/*
 * Groups an integer type with resource ids for its name, its white icon and its colored icon.
 */
package ir.velvarex.etc.data

data class ReminderTypes(
    val type: Int,
    val nameId : Int,
    val whiteIconId : Int,
    val colorIconId : Int
)
