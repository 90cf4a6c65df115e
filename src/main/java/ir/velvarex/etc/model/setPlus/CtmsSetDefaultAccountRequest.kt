/*
 * Names the account number to set as default, plus customer info.
 */
package ir.velvarex.etc.model.setPlus

data class CtmsSetDefaultAccountRequest(
    val accountNumber: String,
    val customerInfo: String
)
