/*
 * Carries a single string code as the only request field.
 */
package ir.velvarex.etc.model.setPlus

data class PsmsGiftUseRequest(
    val code: String
)
