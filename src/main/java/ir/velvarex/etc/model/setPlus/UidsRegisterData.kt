/*
 * Holds the registration id carried as UidsRegisterResponse's data payload.
 */
package ir.velvarex.etc.model.setPlus

data class UidsRegisterData(
    val uidRegisterId: String
)
