/*
 * Token request carrying a single Int type code and nothing else.
 */
package ir.velvarex.etc.model.setPlus

data class MacsInsuranceGetTokenRequest(
    val type:Int,
)
