/*
 * Carries the user name and password sent for a login.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsUserLoginRequest(
    val userName: String,
    val password: String,
) {

}
