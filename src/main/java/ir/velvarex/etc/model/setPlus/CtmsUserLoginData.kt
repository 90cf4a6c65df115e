/*
 * Holds login reply data, reporting only whether this is a first login.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsUserLoginData(
    val isFirstLogin: Boolean,
) {

}
