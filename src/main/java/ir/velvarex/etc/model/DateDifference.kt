/*
 * Holds a date difference split into day, hour, minute and second strings.
 */
package ir.velvarex.etc.model

data class DateDifference(
    val day: String,
    val hour: String,
    val minute: String,
    val second: String
)
