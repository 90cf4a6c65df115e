/*
 * Request body carrying a single non-null totpCode, kept as a String.
 */
package ir.velvarex.etc.model.setPlus

data class UidsValidationTotpRequest(
    val totpCode: String
)
