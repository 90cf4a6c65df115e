/*
 * Carries one vehicle's updatable fields: the list entry's fields except status, held as read-only
 * values.
 */
package ir.velvarex.etc.model.setPlus

data class VehicleUpdateRequest(
    val plateNo: String,
    val plateTypeId: Int,
    val vin: String?,
    val vehicleClassTypeId: Int,
    val autoPayment: Boolean,
    val title: String,
    val motor: String?,
    val cardBarcode: String?,
    val ownerNationalCode: String?
)
