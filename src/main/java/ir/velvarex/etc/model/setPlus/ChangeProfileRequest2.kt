/*
 * Carries only a national code, which is non-null here, unlike in ChangeProfileRequest.
 */
package ir.velvarex.etc.model.setPlus

data class ChangeProfileRequest2(
    val nationalCode: String,
)
