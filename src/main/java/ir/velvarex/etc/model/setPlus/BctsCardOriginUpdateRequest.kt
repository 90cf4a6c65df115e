/*
 * Update payload carrying id, isDefault, title and expireDate; unlike the create request it has no
 * pan.
 */
package ir.velvarex.etc.model.setPlus

data class BctsCardOriginUpdateRequest(
    val id: Int,
    val isDefault: Boolean,
    val title: String,
    val expireDate: String
)
