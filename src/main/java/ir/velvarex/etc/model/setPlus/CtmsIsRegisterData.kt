/*
 * Carries a single flag telling whether the user is already registered.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsIsRegisterData(
    val isRegistered: Boolean
)
