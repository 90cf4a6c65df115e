/*
 * Holds a date and time as six separate string fields, from year through second.
 */
package ir.velvarex.etc.model

data class DateTime(val year: String, val month: String, val day: String, val hour: String, val minute: String, val second: String)
