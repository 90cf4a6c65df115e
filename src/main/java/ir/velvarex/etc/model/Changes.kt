/*
 * Wraps a nullable list of strings, so readers must handle null.
 */
package ir.velvarex.etc.model

data class Changes(
   val change: List<String>?,
)
