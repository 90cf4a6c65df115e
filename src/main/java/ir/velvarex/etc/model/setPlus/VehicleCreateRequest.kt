/*
 * Describes a vehicle to create; vin, motor, cardBarcode and ownerNationalCode may be null, and
 * every other field is required.
 */
package ir.velvarex.etc.model.setPlus

data class VehicleCreateRequest(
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
