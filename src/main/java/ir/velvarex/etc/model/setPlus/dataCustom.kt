/*
 * Immutable holder for one vehicle record; only system and usage may be null, and equality
 * compares all eleven fields.
 */
package ir.velvarex.etc.model.setPlus

data class dataCustom(
    val model: String,
    val fuel: String,
    val motor: String,
    val shasi: String,
    val system: String?,
    val usage: String?,
    val person: Boolean,
    val vehicleType: String,
    val billId: String,
    val vehicleId: String,
    val bill: String
)
