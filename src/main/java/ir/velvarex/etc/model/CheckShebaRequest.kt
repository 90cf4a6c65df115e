/*
 * Wraps a single non-null ibanInquiry string in an immutable data class.
 */
package ir.velvarex.etc.model

data class CheckShebaRequest(
   val ibanInquiry: String,
)
