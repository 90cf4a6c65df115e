/*
 * Holds a vehicle class name with its integer id; both fields are mutable.
 */
package ir.velvarex.etc.data

data class VehicleClass(
    var vehicleClassName : String,
    var vehicleClassId : Int
)
