/*
 * Immutable request that carries a single code string and nothing else.
 */
package ir.velvarex.etc.model.setPlus

data class UidsCheckOtpRequest(
    public val code: String,
)
