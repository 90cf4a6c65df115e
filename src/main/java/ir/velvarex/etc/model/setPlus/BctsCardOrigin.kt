/*
 * Holds an id, a default flag, a pan, an expireDate string and a title, all non-null.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardOrigin(
    val id: Int,
    val isDefault: Boolean,
    val pan: String,
    val expireDate: String,
    val title: String,
)
