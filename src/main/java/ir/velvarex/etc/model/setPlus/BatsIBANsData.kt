/*
 * Holds a result code, an account owner and a result description, carried as BatsIBANsResponse's
 * data.
 */
package ir.velvarex.etc.model.setPlus

data class BatsIBANsData(
    val resultCode: String,
    val accountOwner: String,
    val resultDesc: String
)
