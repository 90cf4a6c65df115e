/*
 * Pairs a mobile number and a national code to ask about registration.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsIsRegisterRequest(
    val mobile: String,
    val nationalCode: String
)
