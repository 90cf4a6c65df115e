/*
 * Holds one vehicle entry from a filtered vehicle list, with mutable fields and several nullable
 * ones.
 */
package ir.velvarex.etc.model.setPlus

data class VehicleListByFilterData(
    var plateNo: String,
    var vin: String?,
    var vehicleClassTypeId: Int,
    var autoPayment: Boolean,
    var title: String,
    var status: Int,
    var plateTypeId: Int,
    var cardBarcode: String?,
    var motor: String?,
    var ownerNationalCode: String?
)
